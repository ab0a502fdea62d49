/*
 * Briefly shows a scanned product's image, name and price, then closes itself. It uses the
 * package_goods_dialog layout with the top text, divider and "know" button hidden, and enlarges
 * and centers the text. setPackageBean must be called before show(). Each fresh show posts a
 * dismiss after PackingScanActivity.DELAY_TIME.
 */
package com.cyredex.mall.assistant.web.tools.scan.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.web.tools.scan.PackingScanActivity;
import com.cyredex.mall.assistant.web.tools.scan.bean.PackageBean;

/**
 * 功能描述：显示商品信息的dialog
 */
public class PackageGoodsDialog extends AlertDialog implements View.OnClickListener {

    public Activity mContext;

    public View mDialogView;

    public TextView mTvTop;
    public ImageView mIvGoodsImg;
    public TextView mTvGoodsName;
    public TextView mTvGoodsPrice;
    public View mDivider;
    public TextView mTvKnow;

    public PackageBean mPackageBean;

    public void setPackageBean(PackageBean packageBean) {
        mPackageBean = packageBean;
    }

    public PackageGoodsDialog(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as PackageNoGoodsDialog, which shows the parts hidden here.
        setContentView(mDialogView = mContext.getLayoutInflater().inflate(R.layout.package_goods_dialog, null));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.75f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void show() {
        // No window for a finishing activity, and no second binding or timer while already
        // visible.
        if (mContext.isFinishing()) {
            return;
        }
        if (isShowing()) {
            return;
        }
        super.show();

        mTvTop = this.findViewById(R.id.tv_top);
        mIvGoodsImg = this.findViewById(R.id.iv_goods_img);
        mTvGoodsName = this.findViewById(R.id.tv_goods_name);
        mTvGoodsPrice = this.findViewById(R.id.tv_goods_price);
        mDivider = this.findViewById(R.id.divider);
        mTvKnow = this.findViewById(R.id.tv_know);

        // Hides the elements that only the not-found variant uses.
        mTvTop.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);
        mTvKnow.setVisibility(View.GONE);


        Glide.with(mContext).load(mPackageBean.getProductImageUrl())
                .into(mIvGoodsImg);
        mTvGoodsName.setText(mPackageBean.getProductName());
        mTvGoodsName.setGravity(Gravity.CENTER);
        mTvGoodsName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // A unit price of 12.5 shows as "¥12.5".
        mTvGoodsPrice.setText(String.format("¥%s",mPackageBean.getUnitPrice()));
        mTvGoodsPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTvGoodsPrice.getPaint().setFakeBoldText(true);


        // The Handler uses the looper of the thread calling show. The posted runnable is not
        // removed on dismiss, so a dialog shown again before an earlier timer fires is closed by
        // that earlier timer.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        };
        handler.postDelayed(runnable, PackingScanActivity.DELAY_TIME);
    }

    @Override
    public void onClick(View v) {

    }
}
