/*
 * Gives typed access to the title_scan layout: a RelativeLayout root, an ImageView, two TextViews
 * and two ViewStubs. inflate inflates the layout and passes the root to bind. bind looks up five
 * children by id and throws at the first missing one. dcTitleBar is not looked up. It is the root
 * itself, so the dcTitleBar and rootView fields refer to the same object.
 */
package com.cyredex.mall.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyredex.mall.assistant.R;

public final class TitleScanBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView dcBackIv;

  @NonNull
  public final TextView dcRightTv;

  @NonNull
  public final RelativeLayout dcTitleBar;

  @NonNull
  public final TextView dcTitleTv;

  @NonNull
  public final ViewStub vsLayout;

  @NonNull
  public final ViewStub vsLeftLayout;

  public TitleScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dcBackIv,
      @NonNull TextView dcRightTv, @NonNull RelativeLayout dcTitleBar, @NonNull TextView dcTitleTv,
      @NonNull ViewStub vsLayout, @NonNull ViewStub vsLeftLayout) {
    this.rootView = rootView;
    this.dcBackIv = dcBackIv;
    this.dcRightTv = dcRightTv;
    this.dcTitleBar = dcTitleBar;
    this.dcTitleTv = dcTitleTv;
    this.vsLayout = vsLayout;
    this.vsLeftLayout = vsLeftLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching with attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.title_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleScanBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup in this block leaves id holding the failed id. For example, a
    // missing dc_right_tv stops the lookups before dc_title_tv is checked.
    missingId: {
      id = R.id.dc_back_iv;
      ImageView dcBackIv = ViewBindings.findChildViewById(rootView, id);
      if (dcBackIv == null) {
        break missingId;
      }

      id = R.id.dc_right_tv;
      TextView dcRightTv = ViewBindings.findChildViewById(rootView, id);
      if (dcRightTv == null) {
        break missingId;
      }

      // This step has no id lookup and cannot trigger the missing-view error. It takes rootView
      // itself, so only a non-RelativeLayout root can fail here, with ClassCastException.
      RelativeLayout dcTitleBar = (RelativeLayout) rootView;

      id = R.id.dc_title_tv;
      TextView dcTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dcTitleTv == null) {
        break missingId;
      }

      id = R.id.vs_layout;
      // ViewStub removes itself from its parent when it is inflated. These stub lookups therefore
      // expect the stubs not to have been inflated yet when bind runs.
      ViewStub vsLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsLayout == null) {
        break missingId;
      }

      id = R.id.vs_left_layout;
      ViewStub vsLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsLeftLayout == null) {
        break missingId;
      }

      // rootView is passed twice in effect: once as the root and once as dcTitleBar.
      return new TitleScanBinding((RelativeLayout) rootView, dcBackIv, dcRightTv, dcTitleBar,
          dcTitleTv, vsLayout, vsLeftLayout);
    }
    // The id named in the message is the first of the five looked-up ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
