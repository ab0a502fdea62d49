/*
 * Binds the views of the goods_count_dialog layout to typed final fields. Callers either inflate
 * the layout through an inflate overload or hand an existing root to bind. bind looks up eleven
 * children by ID in a fixed order and throws a NullPointerException naming the first missing one;
 * otherwise it builds the binding with the root cast to ConstraintLayout. The binding keeps only
 * references and sets no text, images or listeners on the views.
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

public final class GoodsCountDialogBinding implements ViewBinding {
  /**
   * The layout root, returned unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivGoodsImg;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvGoodsMarketPrice;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsSalePrice;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Seven parameters are TextViews and three are ImageViews, so a swapped argument order in bind
   * would still compile but bind the wrong views; the order here must match the call in bind.
   */
  public GoodsCountDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivGoodsImg, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus,
      @NonNull TextView tvGoodsCount, @NonNull TextView tvGoodsMarketPrice,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsSalePrice, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivGoodsImg = ivGoodsImg;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.tvGoodsCount = tvGoodsCount;
    this.tvGoodsMarketPrice = tvGoodsMarketPrice;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsSalePrice = tvGoodsSalePrice;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsCountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsCountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept from the inflater so that it returns the layout root rather than the
    // parent; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.goods_count_dialog, parent, false);
    // Attaching is done by hand afterwards and needs a non-null parent, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsCountDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting its ID.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID whose view was
    // not found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_goods_img;
      ImageView ivGoodsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImg == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.tv_goods_count;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_market_price;
      TextView tvGoodsMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_sale_price;
      TextView tvGoodsSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new GoodsCountDialogBinding((ConstraintLayout) rootView, divider, ivGoodsImg, ivMinus,
          ivPlus, tvGoodsCount, tvGoodsMarketPrice, tvGoodsName, tvGoodsSalePrice, tvLeft, tvRight,
          tvTitle);
    }
    // Example: if divider, iv_goods_img and iv_minus are found but iv_plus is not, id equals
    // R.id.iv_plus and the message ends with the resource name for id/iv_plus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
