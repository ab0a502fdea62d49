/*
 * Runs a barcode scanning screen on top of a ZXing capture activity, and hands layout, tips,
 * animation and scanner setup to a SwitchScan. The SwitchScan is created before super.onCreate
 * because getContentView and initView use it. initView reads the intent extras, sets the title and
 * requests permissions. Scanner setup then runs either at once or later in onPermissionsResult,
 * and isPermit records whether it may run. On a decode in result mode, proccess stores any
 * "sesame" value and the text goes back to the caller with its callId. Otherwise the text goes to
 * sendRequest and the preview restarts when SwitchScan allows it.
 */
package com.cyredex.mall.assistant.web.tools.scan;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.fenvonix.widget.CustomToast;
import cn.fenvonix.widget.THProgressDialog;

import com.tallalix.zxing.ZXingCaptureActivity;
import com.google.zxing.Result;
import com.cyredex.mall.assistant.EMartApp;
import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.utils.TintStatusBar;
import com.cyredex.mall.assistant.web.tools.scan.titlebar.DefaultTitleBar;
import com.cyredex.mall.assistant.web.tools.scan.utils.SwitchScan;
import com.cyredex.retail.permission.PermChecker;

import java.util.ArrayList;

public class ScanActivity extends ZXingCaptureActivity implements PermChecker.OnPermissionResult {

    /**
     * Extra key under which handleDecode returns the decoded text to the caller.
     */
    public static final String SCAN_RESULT = "scan_result";

    /**
     * No "SCAN_FOR_RESULT" extra is set, so isJustScan stays false and each decode goes to
     * sendRequest instead of closing the screen.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ScanActivity.class);
        context.startActivity(starter);
    }

    /**
     * 借用startActivityForResult达到当前界面获取扫一扫的数据<br>
     * {@link ScanActivity#SCAN_RESULT}
     *
     * @param activity 发起方的activity
     * @param callId   发起方的CallBackId 标志唯一身份
     * @param title    标题
     * @param content  提示内容
     * @param code     发起活动的requestCode,在onActivityResult中用于判断回调
     */
    public static void startActivityForResult(Activity activity, String callId, String title, String content, int code) {
        // initView reads these keys back. "SCAN_FOR_RESULT" makes handleDecode finish with
        // RESULT_OK, and "callId" is echoed in both the OK and the cancelled result.
        Intent starter = new Intent(activity, ScanActivity.class);
        starter.putExtra("SCAN_FOR_RESULT", true);
        starter.putExtra("callId", callId);
        starter.putExtra("title", title);
        starter.putExtra("content", content);
        activity.startActivityForResult(starter, code);
    }

    /**
     * 借用Fragment.startActivityForResult发起方需要用户onActivityResult进行回调
     *
     * @param fragment    调用方的fragment
     * @param requestCode 调用方自定义的requestCode, 用于Fragment在onActivityResult中判断是否属于自定义
     */
    public static void startActivityForResult(Fragment fragment, int requestCode) {
        // Sets only the result flag, so initView uses the default title, keeps the SwitchScan
        // tips, and callId comes back as null.
        Intent starter = new Intent(fragment.getContext(), ScanActivity.class);
        starter.putExtra("SCAN_FOR_RESULT", true);
        fragment.startActivityForResult(starter, requestCode);
    }

    public DefaultTitleBar mTitleBar = null;

    public THProgressDialog mProgressDialog;

    public PermChecker mPermChecker = new PermChecker();

    /**
     * True only after every requested permission is granted. It gates SwitchScan setup and
     * SwitchScan.onResume.
     */
    public boolean isPermit = false;
    public SwitchScan mSwitch;
    public boolean isJustScan;
    public String callId;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // getContentView and initView dereference mSwitch, so it has to exist before the base
        // class setup runs.
        mSwitch = new SwitchScan(this);
        super.onCreate(savedInstanceState);

        // Preset a cancelled result so backing out or finishing on denied permissions reports
        // RESULT_CANCELED with the caller's "callId", which initView filled during super.onCreate.
        Intent intent = new Intent();
        intent.putExtra("callId", callId);
        setResult(Activity.RESULT_CANCELED, intent);
    }

    @Override
    public int getContentView() {
        return mSwitch.getContent();
    }

    @Override
    public void initView() {
        super.initView();
        // Chooses between returning the first decode and finishing, or continuous scanning.
        isJustScan = getIntent().getBooleanExtra("SCAN_FOR_RESULT", false);
        callId = getIntent().getStringExtra("callId");
        mTitleBar = new DefaultTitleBar(this, findViewById(R.id.dc_title_bar));

        String title = getIntent().getStringExtra("title");

        // Both a missing and an empty title fall back to the default.
        if (TextUtils.isEmpty(title)) {
            title = "扫一扫";
        }

        String content = getIntent().getStringExtra("content");
        // The bottom tip is replaced only when content is non-empty; otherwise SwitchScan keeps
        // its own text.
        if (!TextUtils.isEmpty(content)) {
            mSwitch.setBottomTips(content);
        }
        mTitleBar.setTitle(title);
        TintStatusBar.initTransparentBar(this, findViewById(R.id.dc_title_bar));

        // The request code must match the check in onPermissionsResult. When permissions are already
        // held this returns true, and the scanner is set up right away; otherwise setup waits for
        // the callback.
        isPermit = mPermChecker.requestPermissions(this,
                PermissionConstants.getNeedAllowScanPermissions(), PermissionConstants.PERMISSION_REQUEST_CODE, this);
        if (isPermit) {
            if (null != mSwitch) {
                mSwitch.initView();
                mSwitch.initListener();
                mSwitch.initData();
            }
        }
    }

    /**
     * The progress dialog is created lazily on the first show. Hiding before any show is a no-op.
     */
    public void showLoading(boolean show, String text) {
        if (mProgressDialog == null && show) {
            mProgressDialog = new THProgressDialog(this, R.style.base_DialogTheme);
        }
        if (show) {
            mProgressDialog.show();
            mProgressDialog.setContentView(R.layout.base_loading);
        } else if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null != mPermChecker) {
            // Forwarded so that PermChecker can report the outcome through the listener this
            // activity passed in initView.
            mPermChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] results) {
        if (requestCode == PermissionConstants.PERMISSION_REQUEST_CODE) {
            // Starts as true and is cleared by any result that is not PERMISSION_GRANTED, so every
            // requested permission must be granted.
            isPermit = true;
            // Read and write storage both map to the single "存储" label, and the contains checks
            // keep labels unique. A denied permission outside these three clears isPermit but adds
            // no label.
            ArrayList<String> tips = new ArrayList<>(); //请求失败的权限
            for (int i = 0; i < results.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    isPermit = false;
                    if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (!tips.contains("存储")) {
                            tips.add("存储");
                        }
                    } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (!tips.contains("存储")) {
                            tips.add("存储");
                        }
                    } else if (permissions[i].equals(Manifest.permission.CAMERA)) {
                        if (!tips.contains("相机")) {
                            tips.add("相机");
                        }
                    }
                }
            }

            if (!isPermit) {
                StringBuilder tip = new StringBuilder();
                // 最后一个逗号特殊处理
                int forEnd = tips.size() - 1;
                for (int i = 0; i < forEnd; i++) {
                    tip.append(tips.get(i));
                    tip.append(", ");
                }
                if (forEnd > -1)
                    tip.append(tips.get(forEnd));
                CustomToast.showToast(this, getString(R.string.picking_auth_needed, tip.toString()), CustomToast.WRONG);
                // Closes with the RESULT_CANCELED that onCreate preset.
                finish();
            } else {
                if (null != mSwitch) {
                    mSwitch.initView();
                    mSwitch.initListener();
                    mSwitch.initData();
                }
            }
        }
    }

    @Override
    public void initCrop() {
        // A computed crop rect is cached and reused. Otherwise the rect is built from scanCropView
        // once the camera resolution is known. If any precondition fails, no framing rect is set.
        if (mCropRect != null) {
            getCameraManager().setCallback(this);
            getCameraManager().setFramingRect(mCropRect);
            return;
        } else if (getCameraManager() != null && getCameraManager().getCameraConfigManager() != null && getCameraManager().getCameraConfigManager().getCameraResolution() != null && scanCropView != null) {

            int[] location = new int[2];
            scanCropView.getLocationOnScreen(location);
            int cropLeft = location[0];
            int statusBarHeight = getStatusBarHeight();

            if (getWindow() != null && getWindow().getDecorView() != null &&
                    getWindow().getDecorView().findViewById(android.R.id.content) != null) {
                // getLocationOnScreen counts from the top of the screen. The status bar is
                // subtracted only when the content view starts below it (non-zero Y); when content
                // is drawn under the status bar the offset is 0. Example: view at screen y 400,
                // status bar 60, content Y 60, so cropTop = 340.
                boolean noFullStatus = getWindow().getDecorView().findViewById(android.R.id.content).getY() != 0;
                if (!noFullStatus) {
                    statusBarHeight = 0;
                }
            }

            int cropTop = location[1] - statusBarHeight;
            int cropWidth = scanCropView.getLayoutParams().width;
            // The measured width wins whenever it is non-zero, or when the layout width is 0.
            if (cropWidth == 0 || scanCropView.getMeasuredWidth() != 0) {
                cropWidth = scanCropView.getMeasuredWidth();
            }
            int cropHeight = scanCropView.getLayoutParams().height;
            // The measured height wins in the same way. If that is also 0, the current height is
            // used.
            if (cropHeight == 0 || scanCropView.getMeasuredHeight() != 0) {
                cropHeight = scanCropView.getMeasuredHeight();
                if (cropHeight == 0) {
                    cropHeight = scanCropView.getHeight();
                }
            }

            mCropRect = new Rect(cropLeft, cropTop, cropLeft + cropWidth, cropTop + cropHeight);

            getCameraManager().setCallback(this);
            getCameraManager().setFramingRect(mCropRect);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // SwitchScan is resumed only after permission has been granted and the scanner has been
        // set up.
        if (isPermit && null != mSwitch) {
            mSwitch.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mSwitch) {
            mSwitch.onDestroy();
        }
        // Dismisses a progress dialog that is still showing so it does not outlive the activity.
        showLoading(false, "");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The empty body replaces the base class's handling with nothing.
     */
    @Override
    public void displayFrameworkBugMessageAndExit() {
    }

    @Override
    public void playAnimator(View viewfinderView) {
        if (mSwitch != null) {
            mSwitch.playAnimator(viewfinderView, 1);
        }
    }

    public void sendRequest(String url) {

    }

    @Override
    public void handleDecode(Result obj, Bitmap barcode, float scaleFactor) {
        // A null result does nothing besides the preview restart at the end.
        if (obj != null) {
            if (isJustScan) {
                // The sesame value is stored before the activity finishes. The raw text is
                // returned either way.
                proccess(obj.getText());
                Intent intent = new Intent();
                intent.putExtra(SCAN_RESULT, obj.getText());
                intent.putExtra("callId", callId);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                sendRequest(obj.getText());
                // The preview restarts at once only when SwitchScan allows another scan; otherwise
                // it stays stopped.
                if (mSwitch.isCanScan()) {
                    restartPreviewAfterDelay(0L);
                }
            }
        } else if (mSwitch.isCanScan()) {
            restartPreviewAfterDelay(0L);
        }
    }

    /**
     * 是否可继续扫码
     */
    public boolean isCanScan() {
        return mSwitch.isCanScan();
    }

    public String getCallId() {
        return callId;
    }

    /**
     * 扫码结果处理
     */
    public final void proccess(String result) {
        // Parses positional "type=sesame&value=X" pairs. "type=Sesame&value=abc" stores "abc".
        // "type=sesame&value" splits to a single piece and stores null. A first pair whose value
        // is not sesame (compared ignoring case) stores nothing. The key tests are substring
        // matches and look only at the first two pairs.
        String[] params = result.split("&");
        String ServerSesameName = null;

        boolean issesame = false;
        if (params.length > 0 && params[0].contains("type")) {
            String[] param0 = params[0].split("=");
            if (param0.length >= 2) {
                if (param0[1].compareToIgnoreCase("sesame") == 0) {
                    issesame = true;
                }
            }
        }

        if (issesame) {
            if (params.length >= 2 && params[1].contains("value")) {

                String[] param1 = params[1].split("=");
                if (param1.length >= 2) {
                    ServerSesameName = param1[1];
                }
            }
            // Written even when no value was found, so a null replaces any earlier value.
            EMartApp.Companion.getInstance().setXmlValue("ServerSesameName", ServerSesameName);
        }
    }

    /**
     * 恢复
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // Unlike onResume, this skips the isPermit check. Android calls onResume after onRestart,
        // so SwitchScan.onResume can run again right after this call.
        if (null != mSwitch) {
            mSwitch.onResume();
        }
    }
}
