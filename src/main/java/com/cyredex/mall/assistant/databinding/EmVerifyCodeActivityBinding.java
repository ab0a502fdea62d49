/*
 * Binds the views of the em_verify_code_activity layout to typed final fields, so callers can
 * reach them without repeated lookups. The inflate overloads build the view tree and pass its root
 * to bind. bind finds each required child by ID and throws a NullPointerException naming the first
 * one absent; if all are found, it hands them to the constructor. Once built, the binding holds
 * only these references and keeps no other state.
 */
package com.cyredex.mall.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.widget.TitleBarView;

public final class EmVerifyCodeActivityBinding implements ViewBinding {
  /**
   * The layout root, returned unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * tvCode1 to tvCode4 are looked up one by one from tv_code_1 to tv_code_4, and bind requires all
   * four to exist.
   */
  @NonNull
  public final TextView tvCode1;

  @NonNull
  public final TextView tvCode2;

  @NonNull
  public final TextView tvCode3;

  @NonNull
  public final TextView tvCode4;

  @NonNull
  public final TextView tvEnterCodeTitle;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvResendCode;

  /**
   * Stores the references as given without checking them; bind calls this only after every lookup
   * has succeeded.
   */
  public EmVerifyCodeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etVerifyCode, @NonNull TitleBarView titleBar, @NonNull TextView tvCode1,
      @NonNull TextView tvCode2, @NonNull TextView tvCode3, @NonNull TextView tvCode4,
      @NonNull TextView tvEnterCodeTitle, @NonNull TextView tvPhoneNum,
      @NonNull TextView tvResendCode) {
    this.rootView = rootView;
    this.etVerifyCode = etVerifyCode;
    this.titleBar = titleBar;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvEnterCodeTitle = tvEnterCodeTitle;
    this.tvPhoneNum = tvPhoneNum;
    this.tvResendCode = tvResendCode;
  }

  /**
   * Returns ConstraintLayout rather than View, so callers need no cast to reach layout-specific
   * methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmVerifyCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmVerifyCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater, because inflating with attach set returns
    // the parent rather than the layout root, and bind needs the root itself. Passing parent still
    // lets the inflater take layout params from it.
    View root = inflater.inflate(R.layout.em_verify_code_activity, parent, false);
    // When attaching, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmVerifyCodeActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting its ID.
    int id;
    // Lookups run in a fixed order and stop at the first null, so id holds the failing ID whenever
    // control reaches the code after the block.
    missingId: {
      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_code_1;
      TextView tvCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode1 == null) {
        break missingId;
      }

      id = R.id.tv_code_2;
      TextView tvCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode2 == null) {
        break missingId;
      }

      id = R.id.tv_code_3;
      TextView tvCode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode3 == null) {
        break missingId;
      }

      id = R.id.tv_code_4;
      TextView tvCode4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode4 == null) {
        break missingId;
      }

      id = R.id.tv_enter_code_title;
      TextView tvEnterCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_resend_code;
      TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new EmVerifyCodeActivityBinding((ConstraintLayout) rootView, etVerifyCode, titleBar,
          tvCode1, tvCode2, tvCode3, tvCode4, tvEnterCodeTitle, tvPhoneNum, tvResendCode);
    }
    // Example: if et_verify_code is found but title_bar is absent, id still equals R.id.title_bar,
    // so the message ends with the resource name for id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
