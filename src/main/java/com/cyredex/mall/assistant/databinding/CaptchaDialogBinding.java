/*
 * Holds typed references to the views of the captcha_dialog layout, so callers reach them through
 * fields instead of repeated lookups. A caller gets an instance from inflate, which builds the
 * layout and hands its root to bind, or from bind on a view tree that already exists. bind finds
 * each required child by ID and builds the object only when all eight are present. The first one
 * absent ends the search with an exception naming that ID.
 */
package com.cyredex.mall.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.widget.CaptchaSeekBar;
import com.cyredex.mall.assistant.widget.CaptchaView;

public final class CaptchaDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CaptchaView captchaView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ibRefresh;

  /**
   * Declared as a plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View ivSuccessBg;

  @NonNull
  public final CaptchaSeekBar seekBar;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvSuccessText;

  @NonNull
  public final TextView tvTitle;

  public CaptchaDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CaptchaView captchaView,
      @NonNull ImageButton ibClose, @NonNull ImageView ibRefresh, @NonNull View ivSuccessBg,
      @NonNull CaptchaSeekBar seekBar, @NonNull TextView tvErrorTip,
      @NonNull TextView tvSuccessText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.captchaView = captchaView;
    this.ibClose = ibClose;
    this.ibRefresh = ibRefresh;
    this.ivSuccessBg = ivSuccessBg;
    this.seekBar = seekBar;
    this.tvErrorTip = tvErrorTip;
    this.tvSuccessText = tvSuccessText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptchaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptchaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attaching even when a parent is passed. The parent still
    // supplies layout params for the root, and attaching is done explicitly below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.captcha_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptchaDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the view that was
    // not found; for example, with ib_refresh absent the message ends in id/ib_refresh. Lookups
    // run in this order, so when several views are absent only the first is reported.
    missingId: {
      id = R.id.captcha_view;
      CaptchaView captchaView = ViewBindings.findChildViewById(rootView, id);
      if (captchaView == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ib_refresh;
      ImageView ibRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ibRefresh == null) {
        break missingId;
      }

      id = R.id.iv_success_bg;
      View ivSuccessBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessBg == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      CaptchaSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_success_text;
      TextView tvSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new CaptchaDialogBinding((ConstraintLayout) rootView, captchaView, ibClose, ibRefresh,
          ivSuccessBg, seekBar, tvErrorTip, tvSuccessText, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message shows
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
