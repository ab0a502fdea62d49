/*
 * A cancelable progress dialog that plays an animation on its image while it is shown and stops
 * the animation on hide or dismiss. Its message is set through a chaining setter.
 */
package com.cyredex.mall.assistant.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyredex.mall.assistant.R;

public class LoadingDialog extends Dialog {

	public ImageView ivLoading;
	public Animation mAnimationRate;
	public TextView tv_text;

	public LoadingDialog(Context context) {
		super(context);
		mAnimationRate = AnimationUtils.loadAnimation(context, R.anim.em_progess);
		if (getWindow() != null){
			setContentView(R.layout.dialog_loading);
			tv_text = findViewById(R.id.tv_text);
			ivLoading = findViewById(R.id.iv_loading);
			setCanceledOnTouchOutside(true);
			setCancelable(true);
		}
	}

	public LoadingDialog setMessage(String text) {
		tv_text.setText(text);
		return this;
	}

	@Override
	public void show() {
		// The image is looked up again after showing, in case the constructor skipped the layout.
		// The animation starts only once the dialog is on screen.
		super.show();
		if (ivLoading == null) {
			ivLoading = findViewById(R.id.iv_loading);
		}
		if (ivLoading != null) {
			ivLoading.startAnimation(mAnimationRate);
		}
	}

	@Override
	public void hide() {
		// Clearing the animation first stops it before the window goes away; dismiss does the
		// same.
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
}
