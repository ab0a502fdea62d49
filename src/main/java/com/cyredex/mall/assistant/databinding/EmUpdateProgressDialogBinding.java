/*
 * Binds the em_update_progress_dialog layout to typed fields: a ConstraintLayout root with an
 * ImageView, a ProgressBar and five TextViews. inflate builds the view tree and passes its root to
 * bind, which may also be called on a tree inflated elsewhere. bind looks up the seven children by
 * id in a fixed order, breaks out at the first one that is absent and throws a
 * NullPointerException naming it. Only after all seven are found is the root cast and the instance
 * built.
 */
package com.cyredex.mall.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyredex.mall.assistant.R;

public final class EmUpdateProgressDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView tvUpdate1;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateContentTitle;

  /**
   * Keeps the given references as they are; only bind checks that each view exists.
   */
  public EmUpdateProgressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTop, @NonNull ProgressBar pbProgress, @NonNull TextView tvContentCount,
      @NonNull TextView tvReload, @NonNull TextView tvUpdate1, @NonNull TextView tvUpdateContent,
      @NonNull TextView tvUpdateContentTitle) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.pbProgress = pbProgress;
    this.tvContentCount = tvContentCount;
    this.tvReload = tvReload;
    this.tvUpdate1 = tvUpdate1;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateContentTitle = tvUpdateContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmUpdateProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmUpdateProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so its return value is the layout root; with true it would
    // return the parent.
    View root = inflater.inflate(R.layout.em_update_progress_dialog, parent, false);
    // Callers that pass true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmUpdateProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null; with tv_reload and tv_update_content
      // both missing, id ends at R.id.tv_reload.
      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      // The generic lookup result is cast to ProgressBar on assignment, so a pb_progress view of
      // another class raises ClassCastException here.
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_content_count;
      TextView tvContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCount == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.tv_update_1;
      TextView tvUpdate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate1 == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_update_content_title;
      TextView tvUpdateContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContentTitle == null) {
        break missingId;
      }

      // The root cast comes last, after every child is found.
      return new EmUpdateProgressDialogBinding((ConstraintLayout) rootView, ivTop, pbProgress,
          tvContentCount, tvReload, tvUpdate1, tvUpdateContent, tvUpdateContentTitle);
    }
    // id holds the id whose lookup failed; getResourceName converts it to its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
