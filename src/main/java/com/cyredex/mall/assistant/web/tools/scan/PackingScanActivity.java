/*
 * Checks the goods scanned while packing an order against the order's item list, which is passed
 * in as JSON, counts each item and returns the touched items to the caller. Each decoded barcode
 * first goes through isNeedHttpRequest, which settles piece-sold items found locally; unknown
 * barcodes and items not sold by the piece go to the server through requestData. Both paths update
 * the item beans in place, refresh the cart badge with setGoodsCount and record the item with
 * setResult, which rewrites the activity result every time. Every outcome ends by calling
 * restartPreviewAfterDelay, either at once, after DELAY_TIME, or when a dialog closes.
 */
package com.cyredex.mall.assistant.web.tools.scan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.fenvonix.core.ErrorException;
import cn.fenvonix.core.http.HttpCallback;
import cn.fenvonix.core.http.HttpResponse;
import cn.fenvonix.widget.CustomToast;

import com.google.gson.Gson;
import com.google.zxing.Result;
import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.web.tools.scan.bean.PackageBean;
import com.cyredex.mall.assistant.web.tools.scan.bean.ScanBarcodeEntity;
import com.cyredex.mall.assistant.web.tools.scan.bean.ScanSeriesBean;
import com.cyredex.mall.assistant.web.tools.scan.dialog.EditGoodsCountDialog;
import com.cyredex.mall.assistant.web.tools.scan.dialog.PackageGoodsDialog;
import com.cyredex.mall.assistant.web.tools.scan.dialog.PackageNoGoodsDialog;
import com.cyredex.mall.assistant.web.tools.scan.request.ScanBarcodeModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

//扫码打包的监测，
public class PackingScanActivity extends ScanActivity {
    /**
     * Order items parsed from PARAM_DATA; their scan counts and weights are changed in place as
     * goods are scanned.
     */
    public List<PackageBean> packageBeans;
    /**
     * Items touched by at least one accepted scan, in the order they were first touched;
     * serialized into the result intent.
     */
    public List<PackageBean> packageBeansTemp;
    public String mOrderNo;
    public TextView tvCartBadge;
    public View rlScanBottomCart;
    public ScanBarcodeModel mScanBarcodeModel;
    public Gson mGson;
    /**
     * Delay passed to restartPreviewAfterDelay after an accepted piece or weight, a weight over
     * the limit, an unsuccessful reply with a code other than 1018, or an empty response; other
     * outcomes pass 0.
     */
    public static int DELAY_TIME = 2000;

    public String mUrl, mUserId, operateSource;

    /**
     * A single result intent reused by every setResult call, so each call overwrites the previous
     * scan_result.
     */
    public Intent intent = new Intent();

    /**
     * Opens the scanner with the order JSON and callId; the Fragment overload below does the same
     * through the fragment.
     */
    public static void startActivityForResult(Activity context, String data, String callId, int requestCode) {
        Intent intent = new Intent(context, PackingScanActivity.class);
        intent.putExtra("PARAM_DATA", data);
        intent.putExtra("SCAN_FOR_RESULT", false);
        intent.putExtra("callId", callId);
        context.startActivityForResult(intent, requestCode);
    }


    public static void startActivityForResult(Fragment context, String data, String callId, int requestCode) {
        Intent intent = new Intent(context.getContext(), PackingScanActivity.class);
        intent.putExtra("PARAM_DATA", data);
        intent.putExtra("SCAN_FOR_RESULT", false);
        intent.putExtra("callId", callId);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void initView() {
        super.initView();
        packageBeansTemp = new ArrayList<>();
        mGson = new Gson();
        String param = getIntent().getStringExtra("PARAM_DATA");
        if (!TextUtils.isEmpty(param)) {
            // Needs non-empty PARAM_DATA with at least one item, since the order number is taken
            // from the first item and setGoodsCount below reads packageBeans.
            ScanSeriesBean scanSeriesBean = mGson.fromJson(param, ScanSeriesBean.class);
            packageBeans = scanSeriesBean.getList();
            mOrderNo = packageBeans.get(0).getOrderNo();
            mUrl = scanSeriesBean.getUrl();
            mUserId = scanSeriesBean.getHeader().getUserId();
            operateSource = scanSeriesBean.getHeader().getOperateSource();
        }

        rlScanBottomCart = findViewById(R.id.rl_scan_bottom_cart);
        tvCartBadge = findViewById(R.id.tv_cart_badge);

        rlScanBottomCart.setVisibility(View.VISIBLE);
        // Tapping the cart only finishes the activity, returning whatever result setResult last
        // stored.
        rlScanBottomCart.setOnClickListener(v -> finish());

        setGoodsCount();
    }

    /**
     * 扫描结果回调方法
     *
     * @param result 扫描结果，通过result.getText()获取扫描到的文本
     */
    @Override
    public void handleDecode(Result result, Bitmap bitmap, float scaleFactor) {
        if (result != null) {
            String barcode = result.getText();
            // A true return means the barcode was not settled locally and must be checked by the
            // server.
            if (isNeedHttpRequest(barcode)) {
                sendRequest(result.getText());
            }
        } else {
            // A null decode result just resumes scanning at once.
            restartPreviewAfterDelay(0L);
        }
    }

    @Override
    public void sendRequest(String text) {
        requestData(mOrderNo, text);
    }

    @Override
    public void onDestroy() {
        if (mScanBarcodeModel != null) {
            mScanBarcodeModel.cancel();
        }
        super.onDestroy();
    }

    /**
     * 订单中找不到该条码的商品时需要请求服务端查询。
     * 按件售卖的商品：超过订单数量时提示；数量超过2件时弹出确认数量弹窗；
     * 否则计数+1、记录结果、更新角标并弹出提示，延时2秒后继续扫描。
     *
     * @param barcode 扫描到的条码
     * @return 是否需要请求服务端
     */
    public final boolean isNeedHttpRequest(String barcode) {
        boolean isDo = true;
        PackageBean packageBean = findGoodsByBarcode(barcode);
        if (packageBean == null) {
            isDo = true;
        } else {
            isDo = false;
        }

        if (!isDo) {
            // For a piece item with saleNum 5: scanNum 5 gives 6 and the limit toast; scanNum 2
            // with pickingNum 4 gives 3 and the count dialog; scanNum 0 gives 1 and a direct
            // count.
            int countTemp = packageBean.getScanNum() + 1;
            if (packageBean.getSaleUnitType() == 1) {
                if ((countTemp) > packageBean.getSaleNum()) {
                    CustomToast.showToast(PackingScanActivity.this, "该商品数量已达订单上限", CustomToast.WRONG);
                    restartPreviewAfterDelay(0L);
                    isDo = false;
                } else if (countTemp > 2 &&
                        packageBean.getPickingNum() > 2) {
                    // This code does not raise scanNum here; the bean handed back by the dialog's
                    // confirm is what gets counted and recorded, and scanning restarts only from a
                    // dialog button.
                    EditGoodsCountDialog dialog = new EditGoodsCountDialog(PackingScanActivity.this);
                    dialog.setTitle("确认商品数量");
                    dialog.setCancelText("取消");
                    dialog.setConfirmText("确认");
                    dialog.setPackageBean(packageBean);
                    dialog.setDialogOnClickListener(new EditGoodsCountDialog.DialogOnClickListener() {
                        @Override
                        public void cancel() {
                            dialog.dismiss();
                            restartPreviewAfterDelay(0L);
                        }

                        @Override
                        public void confirm(PackageBean packageBean) {
                            dialog.dismiss();
                            setGoodsCount();
                            setResult(packageBean);
                            restartPreviewAfterDelay(0L);
                        }
                    });
                    dialog.show();
                } else {
                    packageBean.setScanNum(countTemp);
                    setResult(packageBean);
                    setGoodsCount();
                    PackageGoodsDialog dialog = new PackageGoodsDialog(PackingScanActivity.this);
                    dialog.setPackageBean(packageBean);
                    dialog.show();
                    restartPreviewAfterDelay(DELAY_TIME);
                }
            } else {
                // goods sold by weight: the server reads the weight from the code
                isDo = true;
            }
        }
        return isDo;
    }


    /**
     * Returns the first item whose barcode equals the text, or null if none does; TextUtils.equals
     * also treats two nulls as equal.
     */
    public final PackageBean findGoodsByBarcode(String barcode) {
        PackageBean packageBean = null;
        for (int i = 0; i < packageBeans.size(); i++) {
            if (TextUtils.equals(barcode, packageBeans.get(i).getBarcode())) {
                packageBean = packageBeans.get(i);
                break;
            }
        }
        return packageBean;
    }

    /**
     * Piece items add their scan count and all other items add one per recorded weight, e.g. a
     * piece item scanned 3 times plus a weighed item with 2 weights shows 5; a total of 0 hides
     * the badge.
     */
    public final void setGoodsCount() {
        int count = 0;
        for (int i = 0; i < packageBeans.size(); i++) {
            if (packageBeans.get(i).getSaleUnitType() == 1) {
                count += packageBeans.get(i).getScanNum();
            } else {
                count += packageBeans.get(i).getScanWeights().size();
            }
        }
        if (count > 0) {
            tvCartBadge.setText(String.format("%s", count));
            tvCartBadge.setVisibility(View.VISIBLE);
        } else {
            tvCartBadge.setVisibility(View.GONE);
        }

    }

    /**
     * 向服务端查询扫描到的条码。
     * 称重商品（saleUnitType为3）未超过最大重量时加入扫描记录并弹出提示，超过则提示；
     * 其他情况弹出商品不符的弹窗或提示重新扫描。
     *
     * @param orderNo 订单号
     * @param barcode 扫描到的条码
     */
    public final void requestData(String orderNo, String barcode) {
        // Kept in a field so that onDestroy can cancel a request that is still running.
        mScanBarcodeModel = new ScanBarcodeModel(new HttpCallback<ScanBarcodeModel, ScanBarcodeEntity>() {
            @Override
            public void onResponse(ScanBarcodeModel request, HttpResponse<ScanBarcodeEntity> response) {
                if (response != null && response.getEntity() != null) {
                    if (response.getEntity().isSuccess()) {
                        //需要添加进计数中
                        PackageBean packageBean = findGoodsByBarcode(response.getEntity().getData().getBarcode());
                        if (packageBean != null) {
                            if (packageBean.getSaleUnitType() == 3) {
                                // Weighed items (type 3) accept a scan only if the new total stays
                                // at or below the maximum: with max 2.0 and total 1.5, a 0.4 scan
                                // is added and a 0.6 scan is rejected.
                                BigDecimal itemA = new BigDecimal(packageBean.getMaxScanWeight());
                                double total = packageBean.getTotalWeight();
                                total += response.getEntity().getData().getScanWeight();
                                BigDecimal itemB = new BigDecimal(total);
                                // compareTo returns 1 only when the total is strictly greater, so
                                // a total equal to the maximum is still accepted.
                                if (itemB.compareTo(itemA) == 1) {
                                    String tips = String.format("请拣不大于%skg的%s", packageBean.getMaxScanWeight(), packageBean.getProductName());
                                    CustomToast.showToast(PackingScanActivity.this, tips, CustomToast.WRONG);
                                    restartPreviewAfterDelay(DELAY_TIME);
                                } else {
                                    packageBean.getScanWeights().add(response.getEntity().getData().getScanWeight());
                                    setGoodsCount();
                                    PackageGoodsDialog dialog = new PackageGoodsDialog(PackingScanActivity.this);
                                    setResult(packageBean);
                                    dialog.setPackageBean(packageBean);
                                    dialog.show();
                                    restartPreviewAfterDelay(DELAY_TIME);
                                }
                            } else {
                                // A known barcode whose item is not weighed is shown as not
                                // matching, and scanning resumes only when the dialog is
                                // dismissed.
                                PackageNoGoodsDialog dialog = new PackageNoGoodsDialog(PackingScanActivity.this);
                                dialog.setScanBarcodeEntity(response.getEntity());
                                dialog.show();
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        restartPreviewAfterDelay(0l);
                                    }
                                });
                                return;
                            }
                        } else {
                            //不存在当前的商品，要提示商品，不允许添加
                            CustomToast.showToast(PackingScanActivity.this, "请扫描正确的条码", CustomToast.WRONG);
                            restartPreviewAfterDelay(0l);
                        }
                    } else {
                        // Code 1018 gets the no-goods dialog and resumes on dismiss; any other
                        // failure code gets a toast and the longer delay.
                        if (response.getEntity().getCode() == 1018) {
                            //不存在当前的商品，要提示商品，不允许添加
                            PackageNoGoodsDialog dialog = new PackageNoGoodsDialog(PackingScanActivity.this);
                            dialog.setScanBarcodeEntity(response.getEntity());
                            dialog.show();
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    restartPreviewAfterDelay(0l);
                                }
                            });
                            return;
                        } else {
                            CustomToast.showToast(PackingScanActivity.this, "请扫描正确的条码", CustomToast.WRONG);
                            restartPreviewAfterDelay(DELAY_TIME);
                        }
                    }
                } else {
                    CustomToast.showToast(PackingScanActivity.this, "条码识别出错了", CustomToast.WRONG);
                    restartPreviewAfterDelay(DELAY_TIME);
                }
            }

            @Override
            public void onFailure(ScanBarcodeModel request, ErrorException errorException) {
                // Request failures resume scanning at once rather than after DELAY_TIME.
                restartPreviewAfterDelay(0l);
                CustomToast.showToast(PackingScanActivity.this, "条码识别出错了", CustomToast.WRONG);
            }

        }, orderNo, barcode);
        // The headers, URL and start call must follow construction; the URL and user fields come
        // from PARAM_DATA and stay null when it was empty.
        mScanBarcodeModel.addHeader("userId", mUserId);
        mScanBarcodeModel.addHeader("operateSource", operateSource);
        mScanBarcodeModel.setUrl(mUrl);
        mScanBarcodeModel.start();
    }

    public final void setResult(PackageBean packageBean) {
        // Adds each item only if the list does not already contain an equal one, then
        // re-serializes every touched item with the callId, so the result always holds the full
        // set so far.
        if (!packageBeansTemp.contains(packageBean)) {
            packageBeansTemp.add(packageBean);
        }
        intent.putExtra("callId", getCallId());
        intent.putExtra("scan_result", mGson.toJson(packageBeansTemp));
        setResult(RESULT_OK, intent);
    }
}
