/*
 * Binds the em_load_more layout to final fields: its ConstraintLayout root, which is also stored
 * as the loading container, plus a progress bar and a title. inflate builds the layout and calls
 * bind. bind takes the root directly and looks up only the two children by ID.
 */
package com.cyredex.mall.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyredex.mall.assistant.R;

public final class EmLoadMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout linearLoadingContent;

  @NonNull
  public final ProgressBar loadView;

  @NonNull
  public final TextView tvTitle;

  public EmLoadMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLoadingContent, @NonNull ProgressBar loadView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linearLoadingContent = linearLoadingContent;
    this.loadView = loadView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added with addView when asked, so a null parent is
    // allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.em_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // rather than a missing-ID message. The two later lookups share the id variable, so a break
    // reports whichever of loadView and tv_title is absent first.
    missingId: {
      // The root layout itself is the loading content container
      ConstraintLayout linearLoadingContent = (ConstraintLayout) rootView;

      id = R.id.loadView;
      ProgressBar loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new EmLoadMoreBinding((ConstraintLayout) rootView, linearLoadingContent, loadView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
