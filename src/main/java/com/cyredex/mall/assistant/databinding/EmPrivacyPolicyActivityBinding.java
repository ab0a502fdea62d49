/*
 * Binds the em_privacy_policy_activity layout to typed fields: inflate builds the tree and passes
 * its root to bind, or bind is called directly on an existing tree. bind finds five child
 * TextViews by id in order and throws, naming the first absent one. The ConstraintLayout root is
 * stored as both rootView and clContent, so the two fields hold the same object.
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

public final class EmPrivacyPolicyActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set in bind from the root itself, not from a child lookup, so it equals rootView.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvTitle;

  public EmPrivacyPolicyActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvAgree, @NonNull TextView tvDetail,
      @NonNull TextView tvDisagree, @NonNull TextView tvPolicy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvAgree = tvAgree;
    this.tvDetail = tvDetail;
    this.tvDisagree = tvDisagree;
    this.tvPolicy = tvPolicy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmPrivacyPolicyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmPrivacyPolicyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only supplies layout params, and
    // the manual addView keeps the returned view the layout root.
    View root = inflater.inflate(R.layout.em_privacy_policy_activity, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmPrivacyPolicyActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of any other class fails with ClassCastException before lookups
      // begin.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Order sets which id is reported: if tv_detail and tv_title are both missing, id stops at
      // R.id.tv_detail.
      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new EmPrivacyPolicyActivityBinding((ConstraintLayout) rootView, clContent, tvAgree,
          tvDetail, tvDisagree, tvPolicy, tvTitle);
    }
    // id still holds the last id tried, which is the missing one; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
