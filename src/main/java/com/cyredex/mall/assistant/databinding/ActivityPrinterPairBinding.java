/*
 * Inflates the printer-pair layout and binds it. bind checks title_view, then tv_unpair. Only when
 * both are found does it build the binding around the root, cast to LinearLayout.
 */
package com.cyredex.mall.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.widget.TitleBarView;

/**
 * Holds typed references to the views of R.layout.activity_printer_pair: the title bar and the
 * unpair button.
 */
public final class ActivityPrinterPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleView;

  @NonNull
  public final TextView tvUnpair;

  /**
   * Stores the views as given without any check; bind is where they are verified.
   */
  public ActivityPrinterPairBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleView,
      @NonNull TextView tvUnpair) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.tvUnpair = tvUnpair;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to the parent when asked, so bind gets the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_printer_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterPairBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block, with id naming the missing view.
    missingId: {
      id = R.id.title_view;
      TitleBarView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_unpair;
      // If both views are absent, only title_view is reported, since it is checked first.
      TextView tvUnpair = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpair == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a LinearLayout.
      return new ActivityPrinterPairBinding((LinearLayout) rootView, titleView, tvUnpair);
    }
    // Turns the id into its resource name, such as package:id/tv_unpair, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
