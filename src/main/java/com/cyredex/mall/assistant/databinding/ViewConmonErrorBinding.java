/*
 * Gives typed access to the view_conmon_error layout: a ConstraintLayout root with an ImageView
 * and two TextViews. The inflate overloads inflate the layout and hand the root to bind, which
 * resolves the three children in order and throws at the first missing one.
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

public final class ViewConmonErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView tvStatusDesc;

  public ViewConmonErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStatus,
      @NonNull TextView tvReload, @NonNull TextView tvStatusDesc) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvReload = tvReload;
    this.tvStatusDesc = tvStatusDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConmonErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConmonErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attachment, if requested, goes through addView on
    // the next lines.
    View root = inflater.inflate(R.layout.view_conmon_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConmonErrorBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order iv_status, tv_reload, tv_status_desc. A break carries the
    // current id to the throw below.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.tv_status_desc;
      TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      // This line runs only after all three views are found. The root must be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new ViewConmonErrorBinding((ConstraintLayout) rootView, ivStatus, tvReload,
          tvStatusDesc);
    }
    // getResourceName gives the readable name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
