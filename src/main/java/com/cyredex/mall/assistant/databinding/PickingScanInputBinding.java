/*
 * Gives typed access to the picking_scan_input layout: a LinearLayout root, a Button, a
 * TextInputEditText and a TextView. The inflate overloads inflate the layout and pass the root to
 * bind, which looks up the three children by id and throws at the first missing one.
 */
package com.cyredex.mall.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.cyredex.mall.assistant.R;

public final class PickingScanInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final TextInputEditText etOrderCode;

  @NonNull
  public final TextView tvSwitch;

  public PickingScanInputBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm,
      @NonNull TextInputEditText etOrderCode, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etOrderCode = etOrderCode;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickingScanInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickingScanInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false only supplies layout params. Attaching is done by addView,
    // which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.picking_scan_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickingScanInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bt_confirm, et_order_code, tv_switch. When several ids are missing,
    // only the first in this order appears in the exception.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.et_order_code;
      TextInputEditText etOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (etOrderCode == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if bind is given a root of another
      // type.
      return new PickingScanInputBinding((LinearLayout) rootView, btConfirm, etOrderCode,
          tvSwitch);
    }
    // The failing id is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
