/*
 * Gives typed access to the view_password layout: a ConstraintLayout root holding a ClearEditText
 * and an ImageView. Both inflate overloads route through bind, which finds the two children by id
 * and throws at the first one it cannot find.
 */
package com.cyredex.mall.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.widget.ClearEditText;

public final class ViewPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etPwd;

  @NonNull
  public final ImageView ivSeeWhat;

  public ViewPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ClearEditText etPwd,
      @NonNull ImageView ivSeeWhat) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.ivSeeWhat = ivSeeWhat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the root. A null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordBinding bind(@NonNull View rootView) {
    int id;
    // et_pwd is checked before iv_see_what, so if both are missing the error names et_pwd.
    missingId: {
      id = R.id.et_pwd;
      // The generic lookup casts on assignment. A view with this id that is not a ClearEditText
      // throws ClassCastException rather than the missing-id error.
      ClearEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_see_what;
      ImageView ivSeeWhat = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeWhat == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ViewPasswordBinding((ConstraintLayout) rootView, etPwd, ivSeeWhat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
