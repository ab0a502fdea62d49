/*
 * Reports a barcode that matched no product, using the same package_goods_dialog layout as
 * PackageGoodsDialog. The barcode goes in the top text and the entity's message in a bold,
 * centered name line. The image comes from the entity data, and the price line is hidden. Only the
 * "know" button gets a click listener, and it dismisses the dialog. setScanBarcodeEntity must be
 * called before show(), with getData() non-null.
 */
package com.cyredex.mall.assistant.web.tools.scan.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.web.tools.scan.bean.ScanBarcodeEntity;

/**
 * 功能描述：显示扫描不到商品信息的dialog
 */
public class PackageNoGoodsDialog extends AlertDialog implements View.OnClickListener {


    public Activity mContext;

    public View mDialogView;

    public TextView mTvTop;
    public ImageView mIvGoodsImg;
    public TextView mTvGoodsName;
    public TextView mTvGoodsPrice;
    public View mDivider;
    public TextView mTvKnow;

    public ScanBarcodeEntity mScanBarcodeEntity;

    public void setScanBarcodeEntity(ScanBarcodeEntity scanBarcodeEntity) {
        mScanBarcodeEntity = scanBarcodeEntity;
    }

    public PackageNoGoodsDialog(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout as PackageGoodsDialog, so the top text, divider and know button exist
        // here too.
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
        // No window for a finishing activity. A second show while visible does not rebind the
        // views.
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

        mTvTop = this.findViewById(R.id.tv_top);
        mIvGoodsImg = this.findViewById(R.id.iv_goods_img);
        mTvGoodsName = this.findViewById(R.id.tv_goods_name);
        mTvGoodsPrice = this.findViewById(R.id.tv_goods_price);
        mDivider = this.findViewById(R.id.divider);
        mTvKnow = this.findViewById(R.id.tv_know);

        // Shows the three views that PackageGoodsDialog hides, and hides the price line instead.
        mTvTop.setVisibility(View.VISIBLE);
        mDivider.setVisibility(View.VISIBLE);
        mTvKnow.setVisibility(View.VISIBLE);


        // Both the entity and its getData() must be non-null here, or show throws.
        Glide.with(mContext).load(mScanBarcodeEntity.getData().getProductImageUrl())
                .into(mIvGoodsImg);
        mTvTop.setText(mScanBarcodeEntity.getData().getBarcode());
        mTvGoodsName.setText(mScanBarcodeEntity.getMessage());
        mTvGoodsName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTvGoodsName.getPaint().setFakeBoldText(true);
        mTvGoodsName.setGravity(Gravity.CENTER);
        mTvGoodsPrice.setVisibility(View.GONE);

        // This is the only view with a listener, so onClick dismisses without checking which view
        // was clicked.
        mTvKnow.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
