/*
 * Binds the em_update_prompt_dialog layout, whose root is a CardView rather than a
 * ConstraintLayout, to six typed TextView fields. inflate builds the tree and passes its root to
 * bind, and bind can also be used on a tree that is already inflated. bind finds each TextView by
 * id in a fixed order, stops at the first absent one and throws a NullPointerException carrying
 * its resource name. getRoot returns the CardView type, so callers get the card's API without a
 * cast.
 */
package com.cyredex.mall.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyredex.mall.assistant.R;

public final class EmUpdatePromptDialogBinding implements ViewBinding {
  /**
   * Declared as CardView, so the layout's root must be a CardView or bind fails on its final cast.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvNewVersionTitle;

  @NonNull
  public final TextView tvUpdatePContent;

  @NonNull
  public final TextView tvUpdatePTitle;

  public EmUpdatePromptDialogBinding(@NonNull CardView rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvNewVersion,
      @NonNull TextView tvNewVersionTitle, @NonNull TextView tvUpdatePContent,
      @NonNull TextView tvUpdatePTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvNewVersion = tvNewVersion;
    this.tvNewVersionTitle = tvNewVersionTitle;
    this.tvUpdatePContent = tvUpdatePContent;
    this.tvUpdatePTitle = tvUpdatePTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmUpdatePromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmUpdatePromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so the inflater returns the layout root, not the
    // parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.em_update_prompt_dialog, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmUpdatePromptDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the reported id; if tv_confirm and tv_update_p_title are both absent,
      // id stops at R.id.tv_confirm.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_new_version_title;
      TextView tvNewVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersionTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_p_content;
      TextView tvUpdatePContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePContent == null) {
        break missingId;
      }

      id = R.id.tv_update_p_title;
      TextView tvUpdatePTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePTitle == null) {
        break missingId;
      }

      // The CardView cast runs only after all six lookups pass, so a missing view is reported
      // before a wrong root type.
      return new EmUpdatePromptDialogBinding((CardView) rootView, tvCancel, tvConfirm, tvNewVersion,
          tvNewVersionTitle, tvUpdatePContent, tvUpdatePTitle);
    }
    // id is the one whose lookup broke out of the block; its package:type/entry name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
