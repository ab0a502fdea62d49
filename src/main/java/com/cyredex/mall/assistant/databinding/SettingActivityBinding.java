/*
 * Gives typed access to the setting_activity layout: a ConstraintLayout root, a TitleBarView,
 * seven TextViews and a plain View. Callers go through inflate, which inflates the layout and
 * delegates to bind, or call bind on an existing root. bind checks the nine children one by one in
 * declaration order. The first missing id ends the lookup and becomes the exception message, so an
 * instance that bind returns has every field set.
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
import com.cyredex.mall.assistant.widget.TitleBarView;

public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBarView ewTitleBar;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvModifyPassword;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView tvVersionNameTitle;

  @NonNull
  public final View vVersionClick;

  public SettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarView ewTitleBar, @NonNull TextView tvClearCache, @NonNull TextView tvHelp,
      @NonNull TextView tvLogout, @NonNull TextView tvModifyPassword, @NonNull TextView tvPrivacy,
      @NonNull TextView tvVersionName, @NonNull TextView tvVersionNameTitle,
      @NonNull View vVersionClick) {
    this.rootView = rootView;
    this.ewTitleBar = ewTitleBar;
    this.tvClearCache = tvClearCache;
    this.tvHelp = tvHelp;
    this.tvLogout = tvLogout;
    this.tvModifyPassword = tvModifyPassword;
    this.tvPrivacy = tvPrivacy;
    this.tvVersionName = tvVersionName;
    this.tvVersionNameTitle = tvVersionNameTitle;
    this.vVersionClick = vVersionClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent, if given, only for the root's layout params. Attachment is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups share one labeled block, and a break from any of them lands on the throw with
    // id set to the view that was not found.
    missingId: {
      id = R.id.ew_title_bar;
      // findChildViewById is generic, so its result is cast to TitleBarView on assignment. A view
      // with this id but of another class causes a ClassCastException here, not the missing-id
      // error.
      TitleBarView ewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (ewTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_modify_password;
      TextView tvModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPassword == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.tv_version_name_title;
      TextView tvVersionNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNameTitle == null) {
        break missingId;
      }

      id = R.id.v_version_click;
      // This field is typed as a plain View, so any view class with this id is accepted.
      View vVersionClick = ViewBindings.findChildViewById(rootView, id);
      if (vVersionClick == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check. A root of another type passes every lookup
      // and then fails here.
      return new SettingActivityBinding((ConstraintLayout) rootView, ewTitleBar, tvClearCache,
          tvHelp, tvLogout, tvModifyPassword, tvPrivacy, tvVersionName, tvVersionNameTitle,
          vVersionClick);
    }
    // The message carries the full resource name of whichever of the nine ids was checked last and
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
