/*
 * Lets the user pick how many units of a PackageBean to confirm. The caller sets the title, button
 * texts, bean and listener before show(), and show() binds views only after super.show() has run
 * onCreate and inflated the layout. The count starts at the bean's picking number, and the minus
 * and plus buttons keep it between 1 and that number. The right button writes the count into the
 * bean's scan number and passes the bean to confirm. The left button calls cancel. Neither button
 * dismisses the dialog, which sizes itself to 75% of the screen width on focus.
 */
package com.cyredex.mall.assistant.web.tools.scan.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.web.tools.scan.bean.PackageBean;

/**
 * 功能描述：显示商品信息的dialog
 */
public class EditGoodsCountDialog extends AlertDialog implements View.OnClickListener {

    public Activity mContext;

    public View mDialogView;

    /**
     * 标题
     */
    public CharSequence mTitle;
    /**
     * 右侧文本
     */
    public CharSequence mConfirmText;
    /**
     * 左侧文本
     */
    public CharSequence mCancelText;
    /**
     * 数据
     */
    public PackageBean mPackageBean;

    public TextView mTvTitle;
    public ImageView mIvGoodsImg;
    public TextView mTvGoodsName;
    public TextView mTvGoodsSalePrice;
    public TextView mTvGoodsMarketPrice;
    public ImageView mIvMinus;
    public TextView mTvGoodsCount;
    public ImageView mIvPlus;
    public View mDivider;
    public TextView mTvLeft;
    public TextView mTvRight;

    public Button mOkBu;
    public Button mCancelBu;

    public interface DialogOnClickListener {
        void cancel();

        void confirm(PackageBean packageBean);
    }

    /**
     * Optional. When it is null, both buttons still run, but the choice is not reported.
     */
    public DialogOnClickListener mDialogOnClickListener;

    public EditGoodsCountDialog(Context context) {
        super(context);
        // The cast requires an Activity context; any other Context throws ClassCastException. The
        // Activity supplies isFinishing and the layout inflater.
        mContext = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null parent, the root layout params from the XML are dropped. Sizing is set on
        // the window in onWindowFocusChanged.
        setContentView(mDialogView = mContext.getLayoutInflater().inflate(R.layout.goods_count_dialog, null));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // 75% of the display width. On a 1080 px wide screen the dialog is 810 px wide.
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.75f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void show() {
        // Shows nothing for an activity that is finishing. A second show while visible returns
        // early, so views are not rebound and the count is not reset.
        if (mContext.isFinishing()) {
            return;
        }
        if (isShowing()) {
            return;
        }

        super.show();
        // The views exist only after super.show(), because Dialog calls onCreate (and so
        // setContentView) during its first show.
        mTvTitle = this.findViewById(R.id.tv_title);
        mIvGoodsImg = this.findViewById(R.id.iv_goods_img);

        mTvGoodsName = this.findViewById(R.id.tv_goods_name);
        mTvGoodsSalePrice = this.findViewById(R.id.tv_goods_sale_price);
        mTvGoodsMarketPrice = this.findViewById(R.id.tv_goods_market_price);
        mIvMinus = this.findViewById(R.id.iv_minus);
        mTvGoodsCount = this.findViewById(R.id.tv_goods_count);
        mIvPlus = this.findViewById(R.id.iv_plus);
        mDivider = this.findViewById(R.id.divider);
        mTvLeft = this.findViewById(R.id.tv_left);
        mTvRight = this.findViewById(R.id.tv_right);

        mTvTitle.setText(mTitle);

        // mPackageBean must be set before show; a null bean throws here.
        Glide.with(mContext).load(mPackageBean.getProductImageUrl())
                .into(mIvGoodsImg);
        mTvGoodsName.setText(mPackageBean.getProductName());
        mTvGoodsSalePrice.setText("¥" + mPackageBean.getUnitPrice());

        mTvLeft.setText(mCancelText);
        mTvRight.setText(mConfirmText);

        mIvMinus.setOnClickListener(this);
        mIvPlus.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);

        // Starts at the maximum, so the plus icon begins disabled.
        mTvGoodsCount.setText(String.format("%s", mPackageBean.getPickingNum()));
        setBtStatus(mPackageBean.getPickingNum());

    }

    @Override
    public void onClick(View v) {
        if (v == mTvLeft) {
            if (null != mDialogOnClickListener)
                mDialogOnClickListener.cancel();
        } else if (v == mTvRight) {
            // The count text is always one this dialog wrote, so parseInt gets a number.
            mPackageBean.setScanNum(Integer.parseInt(mTvGoodsCount.getText().toString()));

            if (null != mDialogOnClickListener)
                mDialogOnClickListener.confirm(mPackageBean);
        } else if (v == mIvMinus) {
            int num = Integer.parseInt(mTvGoodsCount.getText().toString());
            // Lower bound is 1. Example: picking number 3 with count 3, minus gives 2 and both
            // icons turn enabled. A further plus gives 3 and disables plus again.
            if (num > 1) {
                num--;
                mTvGoodsCount.setText(String.format("%s", num));
            }
            setBtStatus(num);
        } else if (v == mIvPlus) {
            int num = Integer.parseInt(mTvGoodsCount.getText().toString());
            // Upper bound is the picking number from the bean.
            if (num < mPackageBean.getPickingNum()) {
                num++;
                mTvGoodsCount.setText(String.format("%s", num));
            }
            setBtStatus(num);
        }
    }

    /**
     * Changes only the icons. The bounds themselves are enforced in onClick, not by disabling the
     * views.
     */
    public final void setBtStatus(int num) {
        if (num > 1) {
            mIvMinus.setImageResource(R.mipmap.icon_quantity_round_minus_normal);
        } else {
            mIvMinus.setImageResource(R.mipmap.icon_quantity_round_minus_disable);
        }

        if (num < mPackageBean.getPickingNum()) {
            mIvPlus.setImageResource(R.mipmap.icon_quantity_round_plus_normal);
        } else {
            mIvPlus.setImageResource(R.mipmap.icon_quantity_round_plus_disable);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        this.mTitle = title;
    }

    public CharSequence getCancelText() {
        return mCancelText;
    }

    public void setCancelText(CharSequence cancelText) {
        this.mCancelText = cancelText;
    }

    public CharSequence getConfirmText() {
        return mConfirmText;
    }

    public void setConfirmText(CharSequence confirmText) {
        this.mConfirmText = confirmText;
    }

    public PackageBean getPackageBean() {
        return mPackageBean;
    }

    public void setPackageBean(PackageBean packageBean) {
        this.mPackageBean = packageBean;
    }

    public void setDialogOnClickListener(DialogOnClickListener dialogOnClickListener) {
        this.mDialogOnClickListener = dialogOnClickListener;
    }
}
