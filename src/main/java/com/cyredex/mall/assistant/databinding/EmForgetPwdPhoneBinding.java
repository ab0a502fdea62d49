/*
 * Gives typed access to the views of the em_forget_pwd_phone screen: a ClearEditText, a
 * TitleBarView, two text views and a plain view, all under a ConstraintLayout root. inflate
 * produces the layout and sends its root to bind. bind looks up the five children in a fixed order
 * and throws an exception naming the first one it cannot find. The fields are final, so a binding
 * stays tied to the one view tree it was built from.
 */
package com.cyredex.mall.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.widget.ClearEditText;
import com.cyredex.mall.assistant.widget.TitleBarView;

public final class EmForgetPwdPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final TitleBarView ewTitleBar;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vAccountLine;

  public EmForgetPwdPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText etPhone, @NonNull TitleBarView ewTitleBar, @NonNull TextView tvNext,
      @NonNull TextView tvTopTitle, @NonNull View vAccountLine) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.ewTitleBar = ewTitleBar;
    this.tvNext = tvNext;
    this.tvTopTitle = tvTopTitle;
    this.vAccountLine = vAccountLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmForgetPwdPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmForgetPwdPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below. The parent, when given, only supplies layout params,
    // and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.em_forget_pwd_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmForgetPwdPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id takes the next ID, so when a lookup returns null and breaks out, the
    // exception below names exactly that view. With et_phone present but ew_title_bar missing, the
    // message ends in id/ew_title_bar.
    missingId: {
      id = R.id.et_phone;
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ew_title_bar;
      TitleBarView ewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (ewTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.v_account_line;
      View vAccountLine = ViewBindings.findChildViewById(rootView, id);
      if (vAccountLine == null) {
        break missingId;
      }

      return new EmForgetPwdPhoneBinding((ConstraintLayout) rootView, etPhone, ewTitleBar, tvNext,
          tvTopTitle, vAccountLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
