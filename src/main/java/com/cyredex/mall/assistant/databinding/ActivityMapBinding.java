/*
 * Inflates the map layout and turns its views into typed fields. bind looks up eight children by
 * id in order. Only when all are found does it cast the root to ConstraintLayout and build the
 * binding. A missing view ends in an exception naming its id.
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

import com.amap.api.maps.MapView;
import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.widget.TitleBarView;

/**
 * Binds the activity_map layout: the map, the title bar and the store panel below.
 */
public final class ActivityMapBinding implements ViewBinding {
  /**
   * Private here, so it is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TitleBarView titleView;

  @NonNull
  public final TextView tvAddressValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTelTitle;

  @NonNull
  public final TextView tvTelValue;

  /**
   * Private, so bind (and inflate through it) is the only way to build a binding, which means
   * every field has been checked to be non-null.
   */
  private ActivityMapBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBottom,
      @NonNull ImageView ivNav, @NonNull MapView mapView, @NonNull TitleBarView titleView,
      @NonNull TextView tvAddressValue, @NonNull TextView tvName, @NonNull TextView tvTelTitle,
      @NonNull TextView tvTelValue) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivNav = ivNav;
    this.mapView = mapView;
    this.titleView = titleView;
    this.tvAddressValue = tvAddressValue;
    this.tvName = tvName;
    this.tvTelTitle = tvTelTitle;
    this.tvTelValue = tvTelValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below when asked, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // The id of the current lookup, kept outside the block so the throw can name it.
    int id;
    // Any failed lookup breaks to the throw after this block; all eight lookups must succeed for
    // the method to return.
    missingId: {
      // Lookups run from cl_bottom first to tv_tel_value last; the first absent id is the one
      // reported.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.iv_nav;
      ImageView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleBarView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_address_value;
      TextView tvAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tel_title;
      TextView tvTelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTelTitle == null) {
        break missingId;
      }

      id = R.id.tv_tel_value;
      TextView tvTelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTelValue == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a ConstraintLayout.
      return new ActivityMapBinding((ConstraintLayout) rootView, clBottom, ivNav, mapView,
          titleView, tvAddressValue, tvName, tvTelTitle, tvTelValue);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a missing map_view is
    // reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
