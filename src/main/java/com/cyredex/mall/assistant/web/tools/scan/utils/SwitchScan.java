/*
 * Drives a barcode scan screen for the ScanActivity it holds, switching between live camera
 * scanning and manual code entry. initView looks up the views and hooks the entry ViewStub, and
 * initListener wires the mode toggle, flashlight and gallery buttons. switchLayout flips mType,
 * applies part of the new layout at once, then plays a crop-view animation whose listener finishes
 * the switch. A picked gallery image is decoded by a ScanDecodeRequest that answers through
 * onResponse or onFailure, and a typed code is wrapped in a CODE_128 Result; both routes end in
 * the activity's handleDecode. The flags isCanScan and isChooseGallery are shared between the mode
 * switches, callbacks and reset.
 */
package com.cyredex.mall.assistant.web.tools.scan.utils;

import android.animation.Animator;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.fenvonix.core.ErrorException;
import cn.fenvonix.core.universal.UCallback;
import cn.fenvonix.core.universal.UResponse;
import cn.fenvonix.widget.CustomToast;

import com.tallalix.zxing.CaptureActivityHandler;
import com.tallalix.zxing.camera.FlashLightUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.cyredex.base.app.IView;
import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.utils.InputLowerToUpper;
import com.cyredex.mall.assistant.web.tools.pick.GalleryPick;
import com.cyredex.mall.assistant.web.tools.scan.ScanActivity;
import com.cyredex.mall.assistant.web.tools.scan.request.ScanDecodeRequest;

import java.io.File;
import java.util.List;

/**
 * 切换扫码
 */
public class SwitchScan implements IView, UCallback<ScanDecodeRequest, Result>, ViewStub.OnInflateListener, View.OnClickListener {
    /**
     * Mode values stored in mType, which starts in scan mode; switchLayout toggles only between
     * these two.
     */
    public static final int TYPE_SCAN = 1;
    public static final int TYPE_INPUT = 2;
    public int mType = TYPE_SCAN;
    /**
     * Request code handed to GalleryPick.pick with each gallery request.
     */
    public static final int PICK_REQUEST_CODE = 1;
    /**
     * Shared animation helper; callers stop animators 1 and 2 before starting a new animation on
     * it.
     */
    public SwitchAnimation mAnimation;
    /**
     * Remembered by playAnimator(View, int) so reset and mScanListener can restart the scan
     * animation on it; it stays null until that method is first called.
     */
    public View mScanView;
    /**
     * 界面元素
     **/
    public TextView iv_gallery;
    public TextView tv_tip;
    public TextView tvBottomTips;
    /**
     * Kept so setBottomTips may be called before initView; initView applies the stored value once
     * tvBottomTips exists.
     */
    public CharSequence tipsBottom;
    public TextView iv_input;
    public ImageView iv_flash;
    public TextView tv_flash;
    public ViewGroup real_container;
    public SurfaceView capture_preview;
    /**
     * Held as the ViewStub reference: making it VISIBLE the first time inflates the entry layout
     * and fires onInflate, and later visibility changes are forwarded by ViewStub to the inflated
     * view.
     */
    public View vs_input;
    /**
     * This field, bt_confirm and tv_switch are null until the stub inflates, which showSoftInput
     * guards against.
     */
    public EditText et_order_code;
    public Button bt_confirm;
    public TextView tv_switch;
    public ViewGroup capture_crop_view;
    public ImageView capture_scan_line;
    public View viewfinder_view;
    public ScanActivity mActivity;

    /**
     * Set when the picker opens so a second tap is ignored; cleared when the picker returns, when
     * a decode answers, and in reset.
     */
    public boolean isChooseGallery = false;
    /**
     * Cleared by switchInput, set by switchScan and reset; read through isCanScan().
     */
    public boolean isCanScan = true;

    /**
     * Kept so onDestroy can cancel a decode that may still be running.
     */
    public ScanDecodeRequest mDecodeRequest;
    /**
     * Set as the entry field's TransformationMethod in onInflate, which alters how text is shown,
     * not the stored text; onClick upper-cases the value it submits.
     */
    public InputLowerToUpper upper = new InputLowerToUpper();

    public SwitchScan(ScanActivity activity) {
        mActivity = activity;
        mAnimation = new SwitchAnimation(activity);
    }

    @Override
    public int getContent() {
        return R.layout.activity_qr_scan;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // With no activity every view field stays null.
        if (mActivity != null) {
            iv_gallery = mActivity.findViewById(R.id.iv_gallery);
            tv_tip = mActivity.findViewById(R.id.tv_tip);
            tvBottomTips = mActivity.findViewById(R.id.tv_bottom_tips);
            iv_input = mActivity.findViewById(R.id.iv_input);
            iv_flash = mActivity.findViewById(R.id.iv_flash);
            tv_flash = mActivity.findViewById(R.id.tv_flash);
            capture_preview = mActivity.findViewById(R.id.capture_preview);
            viewfinder_view = mActivity.findViewById(R.id.viewfinder_view);
            real_container = mActivity.findViewById(R.id.real_container);
            vs_input = mActivity.findViewById(R.id.vs_input);
            ((ViewStub) vs_input).setOnInflateListener(this);
            capture_crop_view = mActivity.findViewById(R.id.capture_crop_view);
            capture_scan_line = mActivity.findViewById(R.id.capture_scan_line);

            // Applies bottom tips that were set before the views existed.
            setBottomTips(tipsBottom);
        }
    }

    @Override
    public void initListener() {
        iv_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchLayout();
            }
        });

        iv_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected icon means the flash is on; the icon and label change only when the
                // status callback confirms the requested state, so an unconfirmed switch leaves
                // them as they were.
                if (iv_flash.isSelected()) {
                    try {
                        mActivity.switchFlashLight(false, new FlashLightUtil.onFlashStatus() {
                            @Override
                            public void onStatus(Boolean aBoolean) {
                                if (!aBoolean) {
                                    iv_flash.setSelected(false);
                                    tv_flash.setText(R.string.picking_scan_flash_open);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        mActivity.switchFlashLight(true, new FlashLightUtil.onFlashStatus() {
                            @Override
                            public void onStatus(Boolean aBoolean) {
                                if (aBoolean) {
                                    iv_flash.setSelected(true);
                                    tv_flash.setText(R.string.picking_scan_flash_close);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        iv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the picker is already open does nothing.
                if (!isChooseGallery) {
                    isChooseGallery = true;
                    GalleryPick.pick(PICK_REQUEST_CODE, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            // Cleared as soon as a photo is chosen, before decoding starts;
                            // onResponse and onFailure clear it again.
                            isChooseGallery = false;

                            // The loading indicator stays up until onResponse or onFailure hides
                            // it.
                            mActivity.showLoading(true, "");

                            Uri mSaveUri = Uri.fromFile(new File(resultList.get(0).getPhotoPath()));
                            // Only the first selected photo is decoded, and the result comes back
                            // to this object's onResponse or onFailure.
                            mDecodeRequest = new ScanDecodeRequest(resultList.get(0).getPhotoPath());
                            mDecodeRequest.setCallback(SwitchScan.this);
                            mDecodeRequest.start();
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                            CustomToast.showToast(mActivity, errorMsg, CustomToast.WRONG);

                            isChooseGallery = false;
                        }
                    });
                }
            }
        });
    }

    public void onDestroy() {
        // Hides the keyboard while the entry field is still attached to its window.
        showSoftInput(false);
        if (mDecodeRequest != null) {
            mDecodeRequest.cancel();
        }
        // Dropping the activity reference means callbacks that arrive later must not rely on it.
        // onResponse and onFailure check it, but the animation listeners do not.
        mActivity = null;
    }

    /**
     * Reapplies the current mode's layout when the screen returns, then sets the flash icon and
     * label to the off state in either mode.
     */
    public void onResume() {
        if (mType == TYPE_SCAN) {
            reset();
        } else if (mType == TYPE_INPUT) {
            switchInput();
        }
        if (iv_flash != null) {
            iv_flash.setSelected(false);
        }
        if (tv_flash != null) {
            tv_flash.setText(R.string.picking_scan_flash_open);
        }
    }

    /**
     * Only type 1 starts anything: both animators are stopped and the scan animation runs on the
     * given view; any other type just stores the view.
     */
    public void playAnimator(View scanView, int type) {
        mScanView = scanView;

        if (type == 1) {
            mAnimation.stopAnimator(1);
            mAnimation.stopAnimator(2);

            mAnimation.playScanAnimator(mScanView);
        }
    }

    /**
     * Expects mType to be updated already. Scan mode runs playInputAnimator(false) with
     * mScanListener to bring the camera back; input mode runs playInputAnimator(true) with mInput
     * to reveal the entry field.
     */
    public void playAnimator() {

        if (mType == TYPE_SCAN) {
            mAnimation.stopAnimator(1);
            mAnimation.stopAnimator(2);
            mAnimation.playInputAnimator(false, capture_crop_view, mScanListener);
        } else {
            mAnimation.stopAnimator(1);
            mAnimation.stopAnimator(2);
            mAnimation.playInputAnimator(true, capture_crop_view, mInput);
        }
    }


    /**
     * Writes a fixed height into the view's existing layout params and requests a new layout; a
     * null view is ignored.
     */
    public final void setViewHeight(ViewGroup view, int height) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = height;
            view.requestLayout();
        }
    }


    /**
     * Restores full scan mode at once without the switch animation, null-checking each view,
     * resuming decoding with requestDecodeStop(false), and resetting the crop view before
     * restarting the scan animation.
     */
    public void reset() {
        mType = TYPE_SCAN;
        showSoftInput(false);
        isCanScan = true;
        isChooseGallery = false;
        if (capture_crop_view != null) {
            capture_crop_view.setVisibility(View.VISIBLE);
        }
        if (iv_gallery != null) {
            iv_gallery.setVisibility(View.VISIBLE);
        }
        if (iv_input != null) {
            iv_input.setVisibility(View.VISIBLE);

        }
        if (iv_flash != null) {
            iv_flash.setVisibility(View.VISIBLE);
        }
        if (tv_flash != null) {
            tv_flash.setVisibility(View.VISIBLE);
        }

        if (tv_tip != null) {
            tv_tip.setText(R.string.picking_scan_auto_tip);

        }
        if (vs_input != null) {
            vs_input.setVisibility(View.GONE);
        }
        if (mActivity != null) {
            mActivity.requestDecodeStop(false);
        }

        if (capture_preview != null) {
            // A transparent background lets the camera preview show through; switchInput replaces
            // it with a mask drawable.
            capture_preview.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
        }

        if (viewfinder_view != null) {
            viewfinder_view.setVisibility(View.VISIBLE);
        }

        if (capture_scan_line != null) {
            capture_scan_line.setVisibility(View.VISIBLE);

        }
        if (mAnimation != null) {
            mAnimation.reset(capture_crop_view);
        }

        if (mAnimation != null) {
            mAnimation.playScanAnimator(mScanView);
        }
    }

    /**
     * Leaving input mode hides the keyboard first; entering it asks for the flashlight to go off
     * before switchInput.
     */
    public final void switchLayout() {
        if (mType == TYPE_SCAN) {
            mType = TYPE_INPUT;
        } else if (mType == TYPE_INPUT) {
            showSoftInput(false);
            mType = TYPE_SCAN;
        }

        // Example: from scan mode mType becomes TYPE_INPUT, the flash is switched off, switchInput
        // hides the controls and pauses decoding, and playAnimator runs the input animation whose
        // mInput listener shows the field.
        if (TYPE_SCAN == mType) {
            switchScan();
        } else if (TYPE_INPUT == mType) {
            try {
                mActivity.switchFlashLight(false, new FlashLightUtil.onFlashStatus() {
                    @Override
                    public void onStatus(Boolean aBoolean) {
                        if (!aBoolean) {
                            iv_flash.setSelected(false);
                            tv_flash.setText(R.string.picking_scan_flash_open);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            switchInput();
        }

        playAnimator();

    }

    /**
     * Partial restore only: the viewfinder, scan line, camera controls and decoding return in
     * mScanListener once the animation finishes.
     */
    public final void switchScan() {
        isCanScan = true;
        tv_tip.setText(R.string.picking_scan_auto_tip);
        capture_crop_view.setVisibility(View.VISIBLE);
        tvBottomTips.setVisibility(View.VISIBLE);
        // If the stub was never inflated this only hides the stub itself.
        vs_input.setVisibility(View.GONE);
    }

    public void setBottomTips(CharSequence tips) {
        tipsBottom = tips;
        if (tvBottomTips != null) {
            tvBottomTips.setText(tips);
        }
    }

    /**
     * Dereferences views and the activity without checks, so it needs initView to have run with an
     * activity.
     */
    public final void switchInput() {
        iv_gallery.setVisibility(View.INVISIBLE);
        iv_input.setVisibility(View.INVISIBLE);
        iv_flash.setVisibility(View.INVISIBLE);
        tv_flash.setVisibility(View.INVISIBLE);

        isCanScan = false;
        // Paired with requestDecodeStop(false) in reset and mScanListener, which undo it when scan
        // mode returns.
        mActivity.requestDecodeStop(true);
        capture_preview.setBackgroundDrawable(mActivity.getResources().getDrawable(com.tallalix.zxing.R.drawable.qr_scan_mask));
        viewfinder_view.setVisibility(View.GONE);
        capture_scan_line.setVisibility(View.GONE);
        tvBottomTips.setVisibility(View.GONE);
    }

    public boolean isCanScan() {
        return isCanScan;
    }

    /**
     * 动画结束监听
     */
    public Animator.AnimatorListener mScanListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Rebuilds scan mode after the animation: resets the crop view, reinitialises the crop
            // area and scan animation, resumes decoding, sets the handler state to SUCCESS,
            // restarts the preview with no delay, then restores the transparent background and
            // every camera control.
            if (mAnimation != null) {
                mAnimation.reset(capture_crop_view);
            }
            mActivity.initCrop();
            mAnimation.playScanAnimator(mScanView);
            mActivity.requestDecodeStop(false);
            mActivity.setState(CaptureActivityHandler.State.SUCCESS);
            mActivity.restartPreviewAfterDelay(0L);

            capture_preview.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
            viewfinder_view.setVisibility(View.VISIBLE);
            capture_scan_line.setVisibility(View.VISIBLE);
            iv_gallery.setVisibility(View.VISIBLE);
            iv_input.setVisibility(View.VISIBLE);
            iv_flash.setVisibility(View.VISIBLE);
            tv_flash.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            if (mAnimation != null) {
                mAnimation.reset(capture_crop_view);
            }

            mActivity.initCrop();
            mAnimation.playScanAnimator(mScanView);
            mActivity.requestDecodeStop(false);
            mActivity.setState(CaptureActivityHandler.State.SUCCESS);
            mActivity.restartPreviewAfterDelay(0L);

            capture_preview.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
            viewfinder_view.setVisibility(View.VISIBLE);
            capture_scan_line.setVisibility(View.VISIBLE);
            iv_gallery.setVisibility(View.VISIBLE);
            iv_input.setVisibility(View.VISIBLE);
            iv_flash.setVisibility(View.VISIBLE);
            tv_flash.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    public Animator.AnimatorListener mInput = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Hides the camera controls and clears the tip before showing the entry layout and
            // raising the keyboard; the crop view is hidden last.
            iv_gallery.setVisibility(View.INVISIBLE);
            iv_input.setVisibility(View.INVISIBLE);
            iv_flash.setVisibility(View.INVISIBLE);
            tv_flash.setVisibility(View.INVISIBLE);
            tv_tip.setText("");
            // The first time, this inflates the stub synchronously and onInflate binds
            // et_order_code, so the showSoftInput call below finds the field.
            vs_input.setVisibility(View.VISIBLE);
            showSoftInput(true);
            capture_crop_view.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            iv_gallery.setVisibility(View.INVISIBLE);
            iv_input.setVisibility(View.INVISIBLE);
            iv_flash.setVisibility(View.INVISIBLE);
            tv_flash.setVisibility(View.INVISIBLE);
            tv_tip.setText("");
            vs_input.setVisibility(View.VISIBLE);
            showSoftInput(true);
            capture_crop_view.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    @Override
    public void onFailure(ScanDecodeRequest scanDecodeRequest, ErrorException e) {
        isChooseGallery = false;
        if (mActivity != null) {
            mActivity.showLoading(false, "");
            CustomToast.showToast(mActivity, mActivity.getString(R.string.picking_scan_find_fail_tip), CustomToast.WRONG);
        }
    }

    @Override
    public void onResponse(ScanDecodeRequest scanDecodeRequest, UResponse<Result> uResponse) {
        isChooseGallery = false;
        // The activity may already be destroyed when the background decode finishes.
        if (mActivity != null) {
            mActivity.showLoading(false, "");
            // A null value means no code was found and gets the same toast as a failure; a found
            // code goes to handleDecode with null and 0f as the other arguments.
            if (uResponse.getValue() != null) {
                mActivity.handleDecode(uResponse.getValue(), null, 0f);
            } else {
                CustomToast.showToast(mActivity, mActivity.getString(R.string.picking_scan_find_fail_tip), CustomToast.WRONG);
            }
        }
    }

    /**
     * 查询手机里最近一张照片的id
     */
    public static String getRecentlyPhotoId(Context ctx) {
        String path = "";
        Uri images;
        String[] columnType;
        String selection;
        // The filter matches by path alone through LIKE, not by media type.
        selection = "_data LIKE '%/DCIM/Camera/%' ";
        images = MediaStore.Files.getContentUri("external");
        columnType = new String[]{MediaStore.Images.Media._ID};
        Cursor cursor = ctx.getContentResolver().query(
                images, columnType, selection, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null && cursor.moveToFirst()) {
            int photoId = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            path = cursor.getString(photoId);// 获取表id字段
        }
        // The cursor is closed whether or not a row was found.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return path;
    }

    @Override
    public void onInflate(ViewStub viewStub, View view) {
        if (view != null) {
            et_order_code = view.findViewById(R.id.et_order_code);
            et_order_code.setTransformationMethod(upper);
            showSoftInput(true);
            bt_confirm = view.findViewById(R.id.bt_confirm);
            tv_switch = view.findViewById(R.id.tv_switch);
            bt_confirm.setOnClickListener(this);
            tv_switch.setOnClickListener(this);
        }

    }


    @Override
    public void onClick(View view) {
        // Compared by identity with the views bound in onInflate.
        if (view == tv_switch) {
            switchLayout();

        } else if (view == bt_confirm) {
            // Empty text shows a toast; otherwise the text is trimmed and upper-cased, so " ab12 "
            // becomes "AB12", and it is wrapped as a CODE_128 Result with no raw bytes or points
            // and passed to handleDecode like a decoded scan.
            if (!TextUtils.isEmpty(et_order_code.getText())) {
                Result result = new Result(et_order_code.getText().toString().trim().toUpperCase(), null, null, BarcodeFormat.CODE_128);

                showSoftInput(false);
                mActivity.handleDecode(result, null, 0f);

            } else {
                CustomToast.showToast(mActivity, mActivity.getString(R.string.picking_scan_edit_empty_tips), CustomToast.WRONG);
            }
        }
    }

    /**
     * Does nothing until the entry field exists. Showing makes the field focusable, requests focus
     * and asks the input method manager to show the keyboard with no flags; hiding clears focus
     * and hides it using the field's window token.
     */
    public void showSoftInput(boolean isShow) {
        if (isShow) {
            if (et_order_code != null) {

                // setShowSoftInputOnFocus exists only from API 21, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    et_order_code.setShowSoftInputOnFocus(true);
                }
                et_order_code.setFocusable(true);
                et_order_code.setFocusableInTouchMode(true);
                et_order_code.requestFocus();
                et_order_code.requestFocusFromTouch();

                InputMethodManager inputManager =
                        (InputMethodManager) et_order_code.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_order_code, 0);

            }
        } else {
            if (et_order_code != null) {
                et_order_code.clearFocus();
                InputMethodManager imm = (InputMethodManager)
                        et_order_code.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_order_code.getWindowToken(), 0);
            }
        }
    }
}
