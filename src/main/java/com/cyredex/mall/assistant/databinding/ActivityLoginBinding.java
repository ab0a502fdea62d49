/*
 * Inflates the login layout and turns its views into typed fields. bind looks up nine children by
 * id in a fixed order. Only once all of them are found does it cast the root to ConstraintLayout
 * and build the binding.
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
import com.cyredex.mall.assistant.widget.ClearEditText;
import com.cyredex.mall.assistant.widget.PasswordView;
import com.cyredex.mall.assistant.widget.TitleBarView;

/**
 * Binds the activity_login layout; every child view is required and bind throws if one is absent.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etLoginAccount;

  @NonNull
  public final PasswordView etLoginPwd;

  @NonNull
  public final TitleBarView ewTitleBar;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final View vPwdLine;

  /**
   * Stores the views as given without any check; bind is where they are verified.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ClearEditText etLoginAccount, @NonNull PasswordView etLoginPwd, @NonNull TitleBarView ewTitleBar, @NonNull ImageView ivAgreement, @NonNull TextView tvAgreement, @NonNull TextView tvForgetPwd, @NonNull TextView tvLoginType, @NonNull TextView tvNext, @NonNull View vPwdLine) {
    this.rootView = rootView;
    this.etLoginAccount = etLoginAccount;
    this.etLoginPwd = etLoginPwd;
    this.ewTitleBar = ewTitleBar;
    this.ivAgreement = ivAgreement;
    this.tvAgreement = tvAgreement;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLoginType = tvLoginType;
    this.tvNext = tvNext;
    this.vPwdLine = vPwdLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false and added below, so bind receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Adding it by hand keeps the layout params that were built against the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked for, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw; only finding all nine
    // views reaches the return.
    missingId: {
      id = R.id.et_login_account;
      // Searches the views under the root, not the root itself, and returns null when the id is
      // absent.
      ClearEditText etLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (etLoginAccount == null) {
        break missingId;
      }

      // Ids are checked in the order listed, so when several views are missing only the first one
      // is reported.
      id = R.id.et_login_pwd;
      PasswordView etLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPwd == null) {
        break missingId;
      }

      id = R.id.ew_title_bar;
      TitleBarView ewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (ewTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_agreement;
      ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_login_type;
      TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.v_pwd_line;
      View vPwdLine = ViewBindings.findChildViewById(rootView, id);
      if (vPwdLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, etLoginAccount, etLoginPwd, ewTitleBar, ivAgreement, tvAgreement, tvForgetPwd, tvLoginType, tvNext, vPwdLine);
    }
    // Example: if et_login_pwd is absent, id still holds R.id.et_login_pwd, and getResourceName
    // gives its full package:id/et_login_pwd name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
