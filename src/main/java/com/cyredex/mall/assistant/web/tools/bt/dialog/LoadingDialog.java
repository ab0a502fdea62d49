/*
 * Shows a modal dialog with a rotating image and a message, which neither back nor an outside
 * touch can cancel, so only the close icon dismisses it. The message kept in mTxt is applied on
 * each show(), where the rotation also starts. hide() and dismiss() stop the rotation before the
 * dialog goes away.
 */
package com.cyredex.mall.assistant.web.tools.bt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyredex.mall.assistant.R;

public class LoadingDialog extends Dialog implements View.OnClickListener {

    public ImageView ivLoading;
    public ImageView ivClose;
    public TextView tv_text;
    public String mTxt;
    public Animation mAnimationRate;

    public LoadingDialog(Context context, String text) {
        super(context);
        this.mTxt = text;
        mAnimationRate = AnimationUtils.loadAnimation(context, R.anim.em_progess);
        // Views are bound only when a window exists; show() looks up any view still null after
        // super.show().
        if (getWindow() != null) {
            setContentView(R.layout.dialog_printer_loading);
            tv_text = findViewById(R.id.tv_text);
            ivLoading = findViewById(R.id.iv_loading);
            ivClose = findViewById(R.id.iv_close);
            tv_text.setText(text);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            ivClose.setOnClickListener(this);
        }
    }

    /**
     * Changes the text at once but leaves mTxt alone, so a later show() with a non-empty mTxt puts
     * the old text back.
     */
    public LoadingDialog setMessage(String message) {
        tv_text.setText(message);
        return this;
    }

    public void show(String txt) {
        this.mTxt = txt;
        show();
    }

    @Override
    public void show() {
        super.show();
        if (ivLoading == null) {
            ivLoading = findViewById(R.id.iv_loading);
        }
        if (ivLoading != null) {
            ivLoading.startAnimation(mAnimationRate);
        }
        if (tv_text == null) {
            tv_text = findViewById(R.id.tv_text);
        }
        if (ivClose == null) {
            ivClose = findViewById(R.id.iv_close);
        }
        // An empty or null mTxt leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(mTxt)) {
            tv_text.setText(mTxt);
        }
        ivClose.setOnClickListener(this);
    }

    @Override
    public void hide() {
        // Stops the rotation started in show(), so it doesn't keep running while the dialog is
        // hidden.
        if (ivLoading != null) {
            ivLoading.clearAnimation();
        }
        super.hide();
    }

    @Override
    public void dismiss() {
        if (ivLoading != null) {
            ivLoading.clearAnimation();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The close icon is the only view registered with this listener, so its click dismisses.
        dismiss();
    }
}
