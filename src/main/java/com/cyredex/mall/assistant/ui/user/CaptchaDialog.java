/*
 * Shows a slide-to-fit picture captcha in a fragment dialog. It loads a background and a
 * puzzle-piece image into a CaptchaView and lets the user drag a seek bar to move the piece. On
 * release it sends the piece position with the captcha token for checking. The first images and
 * token come from the fragment arguments, while refreshes and failed checks fetch a new set over
 * HTTP. A shared LoadingDialog covers each fetch and image load, and a passed check closes the
 * dialog and hands the token, position and verify type to the OnScreeningChange listener.
 */
package com.cyredex.mall.assistant.ui.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.fenvonix.core.ErrorException;
import cn.fenvonix.core.http.HttpCallback;
import cn.fenvonix.core.http.HttpResponse;
import cn.fenvonix.widget.CustomToast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.entity.BaseEntity;
import com.cyredex.mall.assistant.entity.user.PictureVerifyEntity;
import com.cyredex.mall.assistant.model.user.PictureVerifyModel;
import com.cyredex.mall.assistant.model.user.ValidatePictureModel;
import com.cyredex.mall.assistant.ui.dialog.LoadingDialog;
import com.cyredex.mall.assistant.widget.CaptchaView;
import com.cyredex.mall.assistant.widget.EMartToast;

import java.util.ArrayList;
import java.util.List;

public class CaptchaDialog extends DialogFragment implements SeekBar.OnSeekBarChangeListener {
    public CaptchaView mCaptchaView;
    public SeekBar mSeekBar;
    public TextView mTvErrorTips;
    public LoadingDialog mLoadingDialog;

    public static final String KEY_BG = "KEY_BG";
    public static final String KEY_SLIDE_IMAGE = "KEY_SLIDE_IMAGE";
    public static final String KEY_OFFSET = "KEY_OFFSET";
    public static final String KEY_TOKEN = "KEY_TOKEN";
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_USER_NAME = "KEY_USER_NAME";
    public static final String KEY_PASSWORD = "password";

    /**
     * Token of the captcha currently loaded. Each new image set replaces it and each check sends
     * it, so a check refers to the images last loaded.
     */
    public String mCaptchaToken;
    public TextView mTvSuccessTips;
    public View mSuccessBg;
    /**
     * Receives the result of a passed check; when null, success only closes the dialog.
     */
    public OnScreeningChange onScreeningChange;

    public void setOnScreeningChange(OnScreeningChange onScreeningChange) {
        this.onScreeningChange = onScreeningChange;
    }

    public CaptchaDialog() {
    }

    /**
     * Returned unchanged to the listener in onVerify.
     */
    public int mVerifyType;

    public void setVerifyType(int mVerifyType) {
        this.mVerifyType = mVerifyType;
    }

    /**
     * Every value goes into the argument bundle rather than fields, so it survives the fragment
     * being recreated. onCreateDialog reads the images, offset and token back.
     */
    public static CaptchaDialog newInstance(
            String bg, String slideImage, String offset, String token, String clickUrl, String userName, String password) {
        Bundle args = new Bundle();
        args.putString(KEY_BG, bg);
        args.putString(KEY_SLIDE_IMAGE, slideImage);
        args.putString(KEY_OFFSET, offset);
        args.putString(KEY_TOKEN, token);
        args.putString(KEY_URL, clickUrl);
        args.putString(KEY_USER_NAME, userName);
        args.putString(KEY_PASSWORD, password);
        CaptchaDialog fragment = new CaptchaDialog();
        // With cancel off, back presses and outside touches don't close the dialog.
        fragment.setCancelable(false);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an attached activity the default dialog is returned and none of the view fields
        // are set.
        if (getActivity() != null) {
            Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.captcha_dialog);
            mCaptchaView = dialog.findViewById(R.id.captcha_view);
            mCaptchaView.setOnSeekBarChangeListener(this);
            mSeekBar = dialog.findViewById(R.id.seek_bar);
            // The captcha view gets the bar's maximum before any progress value reaches it.
            mCaptchaView.setSeekMax(mSeekBar.getMax());
            mSeekBar.setOnSeekBarChangeListener(this);
            mTvErrorTips = dialog.findViewById(R.id.tv_error_tip);
            mTvSuccessTips = dialog.findViewById(R.id.tv_success_text);
            mSuccessBg = dialog.findViewById(R.id.iv_success_bg);
            Bundle bundle = getArguments();
            if (bundle != null) {
                String bg = bundle.getString(KEY_BG);
                String slideImage = bundle.getString(KEY_SLIDE_IMAGE);
                String offset = bundle.getString(KEY_OFFSET);
                mCaptchaToken = bundle.getString(KEY_TOKEN);

                // The first image set comes from the arguments, so opening the dialog makes no
                // request.
                setCaptchaImages(bg, slideImage, offset);
                String clickUrl = bundle.getString(KEY_URL);
                mCaptchaView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextUtils.isEmpty(clickUrl);
                    }
                });

            }
            dialog.findViewById(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This calls the overridden dismiss, which also closes the loading dialog.
                    dismiss();
                }
            });
            dialog.findViewById(R.id.ib_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing null forces a network fetch of a new captcha.
                    requestCaptchaImages(null);
                }
            });
            Window window = dialog.getWindow();
            if (window != null) {
                // Zero minimum width and zero padding, plus a transparent background, let the
                // layout's own shape show without the default dialog frame.
                window.getDecorView().setMinimumWidth(0);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.getDecorView().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                WindowManager.LayoutParams lp = window.getAttributes();
                // For example, a 1080 px wide screen gives an 864 px wide dialog.
                lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
                window.setAttributes(lp);
            }
            return dialog;
        }
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Loads the background first and requests the puzzle piece only once the background is ready.
     * After the piece arrives the loading dialog closes, the piece is placed at the offset parsed
     * as a float, and the bar is reset to 0. A non-numeric offset throws NumberFormatException. If
     * either URL is empty or null, a failure toast is shown instead.
     */
    @SuppressLint("CheckResult")
    public final void setCaptchaImages(String bg, final String slideImage, final String offset) {
        if (!TextUtils.isEmpty(bg) && !TextUtils.isEmpty(slideImage)) {
            // Glide.with(this) ties both loads to the fragment's lifecycle.
            Glide.with(this).asBitmap().load(bg).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    mCaptchaView.setImageBitmap(resource);
                    Glide.with(CaptchaDialog.this).asBitmap().load(slideImage).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mCaptchaView.setCaptchaBitmap(resource);
                            showDialog(false);
                            if (!TextUtils.isEmpty(offset)) {
                                mCaptchaView.moveByPercent(Float.parseFloat(offset));
                                // A progress set from code arrives with fromUser false, so this
                                // reset does not move the piece again.
                                mSeekBar.setProgress(0);
                            }
                        }
                    });

                }
            });

        } else {
            EMartToast.Companion.showOnlyTextToast(getContext(), "验证码图片加载失败，请重试！");
            showDialog(false);
        }
    }


    /**
     * Guards against overlapping fetches. It is set when a request starts and cleared on either
     * outcome, so refresh taps during a fetch are ignored.
     */
    public boolean isCaptchaImageRequest;

    /**
     * A response already in hand is shown directly, without checking its success flag. With null,
     * a fetch starts unless one is running.
     */
    public final void requestCaptchaImages(PictureVerifyEntity captchaImageResponse) {
        if (captchaImageResponse != null) {
            PictureVerifyEntity.Data data = captchaImageResponse.getData();
            if (data != null) {
                String bg = data.getBgImageUrl();
                String slideImage = data.getSlideImageUrl();
                String offset = data.getOffset();
                mCaptchaToken = data.getToken();
                setCaptchaImages(bg, slideImage, offset);
            }
        } else if (!isCaptchaImageRequest) {
            isCaptchaImageRequest = true;
            showDialog(true);
            new PictureVerifyModel(
                    new HttpCallback<PictureVerifyModel, PictureVerifyEntity>() {

                        @Override
                        public void onFailure(PictureVerifyModel model, ErrorException exception) {
                            showDialog(false);
                            isCaptchaImageRequest = false;
                        }

                        @Override
                        public void onResponse(PictureVerifyModel model, HttpResponse<PictureVerifyEntity> response) {
                            isCaptchaImageRequest = false;
                            showDialog(false);
                            // Every response resets the hint to the grey drag instruction,
                            // replacing the red retry text a failed check leaves.
                            mTvErrorTips.setText("向右拖动滑块完成拼图");
                            mTvErrorTips.setTextColor(0xFF999999);

                            // A dialog closed while the captcha was on its way shows nothing.
                            if (response != null && isAdded()) {
                                PictureVerifyEntity entity = response.getEntity();
                                if (entity != null) {
                                    if (entity.isSuccess()) {
                                        PictureVerifyEntity.Data data = entity.getData();
                                        if (data != null) {
                                            String bg = data.getBgImageUrl();
                                            String slideImage = data.getSlideImageUrl();
                                            String offset = data.getOffset();
                                            mCaptchaToken = data.getToken();
                                            setCaptchaImages(bg, slideImage, offset);
                                        }
                                    } else {
                                        // A rejected fetch keeps the old images and shows the
                                        // server's message.
                                        CustomToast.showToast(getContext(), entity.getMessage(), CustomToast.PROMPT);
                                    }
                                }
                            }
                        }
                    }
            ).start();
        }


    }

    /**
     * Drags on the real bar move the piece by its progress. Changes made from code are ignored
     * here, so the shake steps and resets don't move the piece twice. A call with a null bar
     * copies the progress onto mSeekBar instead.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar != null) {
            if (fromUser) {
                mCaptchaView.moveByPercent(progress);
            }
        } else {
            mSeekBar.setProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the thumb triggers the check, so each drag ends in one request.
        verify();
    }


    public final void verify() {
        // The position is captured once, so the value sent and the value later given to the
        // listener match.
        final float cursor = mCaptchaView.getThumbCursor();

        getArguments();

        new ValidatePictureModel(
                new HttpCallback<ValidatePictureModel, BaseEntity>() {
                    @Override
                    public void onFailure(ValidatePictureModel model, ErrorException exception) {

                    }

                    @Override
                    public void onResponse(ValidatePictureModel model, HttpResponse<BaseEntity> response) {
                        if (response != null) {
                            final BaseEntity entity = response.getEntity();
                            if (entity != null) {
                                if (entity.isSuccess()) {
                                    mTvSuccessTips.setVisibility(View.VISIBLE);
                                    mSuccessBg.setVisibility(View.VISIBLE);
                                    mTvErrorTips.setVisibility(View.GONE);


                                    // The 500 ms pause keeps the success view visible before the
                                    // dialog closes and the listener is called.
                                    new Handler().postDelayed(() -> {
                                        dismiss();
                                        if (onScreeningChange != null) {
                                            onScreeningChange.onVerify(mCaptchaToken, cursor + "", mVerifyType);
                                        }
                                    }, 500);

                                } else {
                                    mTvSuccessTips.setVisibility(View.GONE);
                                    mSuccessBg.setVisibility(View.GONE);
                                    mTvErrorTips.setVisibility(View.VISIBLE);
                                    mTvErrorTips.setText("对准拼图，再来一次");
                                    mTvErrorTips.setTextColor(0xFFFF2332);
                                    // On failure the thumb shakes and a new captcha is fetched
                                    // after 800 ms, unless the dialog was closed by then. The
                                    // shake takes about 6 × 20 ms, so it finishes before the new
                                    // images arrive.
                                    shakeThumb();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isAdded()) {
                                                requestCaptchaImages(null);
                                            }
                                        }
                                    }, 800);

                                }
                            }

                        }

                    }
                }
                , cursor + "", mCaptchaToken).start();


    }

    @Override
    public void dismiss() {
        // The loading dialog closes before the fragment, so it is not left on screen.
        showDialog(false);
        super.dismiss();
    }

    /**
     * Builds positions that alternate three steps above and below the current progress and end on
     * the original value. For example, progress 40 gives 43, 37, 43, 37, 43, 40. The first value
     * is handed to delay, which plays the rest.
     */
    public final void shakeThumb() {
        mSeekProgress = new ArrayList<>();
        int progress = mSeekBar.getProgress();
        int count = 5;
        int size = 3;
        for (int i = 0; i < count; i++) {
            if ((i % 2) == 0) {
                mSeekProgress.add(progress + size);
            } else {
                mSeekProgress.add(progress - size);
            }
        }
        mSeekProgress.add(progress);
        delay(mSeekProgress.remove(0));
    }

    /**
     * Queue of pending shake positions, consumed from the front by delay and replaced on each
     * shakeThumb call.
     */
    public List<Integer> mSeekProgress;

    /**
     * Each step waits 20 ms, moves the bar and the piece to its value, then schedules the next
     * step until the queue is empty, so steps run one after another.
     */
    public final void delay(final int progress) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSeekBar.setProgress(progress);
                mCaptchaView.moveByPercent(progress);
                if (!mSeekProgress.isEmpty()) {
                    delay(mSeekProgress.remove(0));
                }
            }
        }, 20);
    }

    /**
     * The loading dialog is created lazily and only for a show request, so hiding before one
     * exists does nothing. Showing skips a dialog that is already visible, which avoids restarting
     * its animation.
     */
    public void showDialog(boolean isShow) {
        if (mLoadingDialog == null && isShow) {
            mLoadingDialog = new LoadingDialog(getContext());
        }
        if (mLoadingDialog != null) {
            if (isShow) {
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            } else {
                mLoadingDialog.dismiss();
            }
        }
    }


    /**
     * Called after a passed check, with offset holding the thumb position as text.
     */
    public interface OnScreeningChange {
        void onVerify(String token, String offset, int type);
    }


}
