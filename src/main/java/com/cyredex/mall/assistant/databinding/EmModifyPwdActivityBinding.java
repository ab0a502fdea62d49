/*
 * Holds the views of the em_modify_pwd_activity screen as final fields: three PasswordView inputs,
 * three line views, a TitleBarView, an image and three text views, all under a ConstraintLayout
 * root. inflate creates the layout and passes its root to bind. bind looks up the eleven children
 * in a fixed order and builds the object only after all are found. A missing child ends the search
 * with a NullPointerException naming its ID, and the views after it are not looked up.
 */
package com.cyredex.mall.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.widget.PasswordView;
import com.cyredex.mall.assistant.widget.TitleBarView;

public final class EmModifyPwdActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PasswordView etPwd1;

  @NonNull
  public final PasswordView etPwd2;

  @NonNull
  public final PasswordView etPwd3;

  @NonNull
  public final TitleBarView ewTitleBar;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final TextView tvEnterCodeTitle;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvNext;

  /**
   * vLine1 to vLine3 are plain Views, so only View methods apply to them without a cast.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  /**
   * Takes the root and all eleven children as already resolved views and only stores them; bind is
   * the path that checks they exist.
   */
  public EmModifyPwdActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull PasswordView etPwd1, @NonNull PasswordView etPwd2, @NonNull PasswordView etPwd3,
      @NonNull TitleBarView ewTitleBar, @NonNull ImageView ivShow,
      @NonNull TextView tvEnterCodeTitle, @NonNull TextView tvForgetPwd, @NonNull TextView tvNext,
      @NonNull View vLine1, @NonNull View vLine2, @NonNull View vLine3) {
    this.rootView = rootView;
    this.etPwd1 = etPwd1;
    this.etPwd2 = etPwd2;
    this.etPwd3 = etPwd3;
    this.ewTitleBar = ewTitleBar;
    this.ivShow = ivShow;
    this.tvEnterCodeTitle = tvEnterCodeTitle;
    this.tvForgetPwd = tvForgetPwd;
    this.tvNext = tvNext;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmModifyPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmModifyPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the root gets layout params from a non-null parent without
    // being attached during inflation. The addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.em_modify_pwd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmModifyPwdActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated ahead of each lookup, so the code after the block can name the missing view.
    // For example, with et_pwd_3 absent, etPwd1 and etPwd2 are found, the third lookup breaks, and
    // the message ends in id/et_pwd_3.
    missingId: {
      id = R.id.et_pwd_1;
      PasswordView etPwd1 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd1 == null) {
        break missingId;
      }

      id = R.id.et_pwd_2;
      PasswordView etPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd2 == null) {
        break missingId;
      }

      id = R.id.et_pwd_3;
      PasswordView etPwd3 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd3 == null) {
        break missingId;
      }

      id = R.id.ew_title_bar;
      TitleBarView ewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (ewTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_show;
      ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.tv_enter_code_title;
      TextView tvEnterCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_line_3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of returning.
      return new EmModifyPwdActivityBinding((ConstraintLayout) rootView, etPwd1, etPwd2, etPwd3,
          ewTitleBar, ivShow, tvEnterCodeTitle, tvForgetPwd, tvNext, vLine1, vLine2, vLine3);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
