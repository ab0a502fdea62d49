/*
 * Binds the em_url_banner_activity layout to typed fields: a TitleBarView, a TextView and a
 * WebView under a ConstraintLayout root. inflate builds the tree and passes its root to bind,
 * which finds the three children by id in order and throws a NullPointerException naming the first
 * missing one.
 */
package com.cyredex.mall.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.widget.TitleBarView;

public final class EmUrlBannerActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBarView ewTitleBar;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final WebView xwbWeb;

  public EmUrlBannerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarView ewTitleBar, @NonNull TextView tvIKnow, @NonNull WebView xwbWeb) {
    this.rootView = rootView;
    this.ewTitleBar = ewTitleBar;
    this.tvIKnow = tvIKnow;
    this.xwbWeb = xwbWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmUrlBannerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmUrlBannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; the parent, if given,
    // supplies layout params only.
    View root = inflater.inflate(R.layout.em_url_banner_activity, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmUrlBannerActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ew_title_bar;
      // The lookup result is cast to TitleBarView on assignment, so a view of another class with
      // this id raises ClassCastException.
      TitleBarView ewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (ewTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.xwb_web;
      WebView xwbWeb = ViewBindings.findChildViewById(rootView, id);
      if (xwbWeb == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed.
      return new EmUrlBannerActivityBinding((ConstraintLayout) rootView, ewTitleBar, tvIKnow,
          xwbWeb);
    }
    // Reports the id that failed, converted to its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
