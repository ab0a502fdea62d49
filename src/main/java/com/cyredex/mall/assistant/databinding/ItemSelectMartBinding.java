/*
 * Binds the views of the item_select_mart layout to typed final fields. inflate builds the tree
 * and passes the root to bind, which looks up iv_mall, iv_select and tv_mall_name in that order.
 * bind throws a NullPointerException naming the first one missing; otherwise it builds the binding
 * with the root cast to ConstraintLayout.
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

public final class ItemSelectMartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMall;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvMallName;

  /**
   * ivMall and ivSelect are both ImageViews, so a swapped argument order in bind would still
   * compile but bind them the wrong way round.
   */
  public ItemSelectMartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMall,
      @NonNull ImageView ivSelect, @NonNull TextView tvMallName) {
    this.rootView = rootView;
    this.ivMall = ivMall;
    this.ivSelect = ivSelect;
    this.tvMallName = tvMallName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectMartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attaching is left to the code below, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_mart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectMartBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting its ID.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that failed.
    missingId: {
      id = R.id.iv_mall;
      ImageView ivMall = ViewBindings.findChildViewById(rootView, id);
      if (ivMall == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_mall_name;
      TextView tvMallName = ViewBindings.findChildViewById(rootView, id);
      if (tvMallName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSelectMartBinding((ConstraintLayout) rootView, ivMall, ivSelect, tvMallName);
    }
    // Example: if iv_mall is found but iv_select is not, id equals R.id.iv_select and the message
    // ends with the resource name for id/iv_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
