/*
 * Holds typed references to the views of the em_permission_desc_activity layout, so callers skip
 * repeated id lookups. A caller gets an instance from inflate, which builds the view tree and
 * hands its root to bind, or calls bind directly on a tree that is already inflated. bind looks up
 * eleven child views by id in a fixed order and stops at the first one not found, reporting that
 * id in an exception. The ConstraintLayout root is stored twice, as rootView and as clContent, so
 * both fields point at the same object.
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

public final class EmPermissionDescActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDevicePermissionDesc;

  @NonNull
  public final TextView tvDevicePermissionTitle;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvGpsPermissionDesc;

  @NonNull
  public final TextView tvGpsPermissionTitle;

  @NonNull
  public final TextView tvPermissionTitle;

  @NonNull
  public final TextView tvStoragePermissionDesc;

  @NonNull
  public final TextView tvStoragePermissionTitle;

  @NonNull
  public final TextView tvTips;

  /**
   * Stores the given views without checks; bind is the path that ensures each one was found.
   */
  public EmPermissionDescActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivTop, @NonNull TextView tvAgree,
      @NonNull TextView tvDevicePermissionDesc, @NonNull TextView tvDevicePermissionTitle,
      @NonNull TextView tvDisagree, @NonNull TextView tvGpsPermissionDesc,
      @NonNull TextView tvGpsPermissionTitle, @NonNull TextView tvPermissionTitle,
      @NonNull TextView tvStoragePermissionDesc, @NonNull TextView tvStoragePermissionTitle,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivTop = ivTop;
    this.tvAgree = tvAgree;
    this.tvDevicePermissionDesc = tvDevicePermissionDesc;
    this.tvDevicePermissionTitle = tvDevicePermissionTitle;
    this.tvDisagree = tvDisagree;
    this.tvGpsPermissionDesc = tvGpsPermissionDesc;
    this.tvGpsPermissionTitle = tvGpsPermissionTitle;
    this.tvPermissionTitle = tvPermissionTitle;
    this.tvStoragePermissionDesc = tvStoragePermissionDesc;
    this.tvStoragePermissionTitle = tvStoragePermissionTitle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root, the view to attach to a window or container.
    return rootView;
  }

  @NonNull
  public static EmPermissionDescActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmPermissionDescActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params;
    // with true the inflater would return the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.em_permission_desc_activity, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmPermissionDescActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw with id still set to the view that was missing.
    missingId: {
      // The cast happens before any lookup, so a root of another class fails with
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Lookups run in this order, so when several views are missing the first one here is
      // reported; with tv_agree and tv_tips both absent, id ends as R.id.tv_agree.
      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_device_permission_desc;
      TextView tvDevicePermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicePermissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_device_permission_title;
      TextView tvDevicePermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicePermissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_gps_permission_desc;
      TextView tvGpsPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsPermissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_gps_permission_title;
      TextView tvGpsPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_storage_permission_desc;
      TextView tvStoragePermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStoragePermissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_storage_permission_title;
      TextView tvStoragePermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoragePermissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new EmPermissionDescActivityBinding((ConstraintLayout) rootView, clContent, ivTop,
          tvAgree, tvDevicePermissionDesc, tvDevicePermissionTitle, tvDisagree,
          tvGpsPermissionDesc, tvGpsPermissionTitle, tvPermissionTitle, tvStoragePermissionDesc,
          tvStoragePermissionTitle, tvTips);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the message,
    // so a layout lacking a required view fails here at bind rather than later on a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
