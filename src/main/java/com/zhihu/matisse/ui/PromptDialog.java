/*
 * Builds a centered prompt dialog on top of BaseDialogFragment: callers chain the setters to fill
 * public fields, then the layout hooks read those fields. initView looks up the views and wires
 * the two buttons, and initData then applies the stored title, content, labels and flags to them.
 * Both buttons report to an optional OnButtomListener and then dismiss the dialog. A key listener
 * attached in onCreateView routes the back key to an optional OnBackListener and decides whether
 * the dialog may be closed by it.
 */
package com.zhihu.matisse.ui;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zhihu.matisse.R;

/**
 * @description 提示弹窗
 */
public class PromptDialog extends BaseDialogFragment {
    @Override
    public int getContentView() {
        return R.layout.dialog_prompt;
    }

    @Override
    public void initView(View rootView) {
        // All six lookups must finish before initListener and initData run, because both
        // dereference these fields without null checks.
        mRootView = rootView.findViewById(R.id.ll_root);
        mTitleView = rootView.findViewById(R.id.tv_prompt_title);
        mContentView = rootView.findViewById(R.id.tv_prompt_content);
        mCancelView = rootView.findViewById(R.id.bt_prompt_cancel);
        mEnterView = rootView.findViewById(R.id.bt_prompt_enter);
        mButtonLineView = rootView.findViewById(R.id.tv_prompt_vertical_line);
        initListener();
    }

    @Override
    public void initData() {
        // Only positive angles are applied; zero and negative values leave the layout's own
        // rotation untouched.
        if (rotation > 0) {
            mRootView.setRotation(rotation);
        }
        if (!TextUtils.isEmpty(mTitelText)) {
            // Title and content go through Html.fromHtml, so callers may pass simple markup rather
            // than plain text.
            mTitleView.setText(Html.fromHtml(mTitelText));
            mTitleView.setVisibility(View.VISIBLE);
        } else {
            mTitleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mContentText)) {
            mContentView.setText(Html.fromHtml(mContentText));
            mContentView.setVisibility(View.VISIBLE);
        } else {
            mContentView.setVisibility(View.GONE);
            // With no content, a title alone gets 20dp of top and bottom padding; for example, at
            // density 3 this is 60px on each side.
            if (!TextUtils.isEmpty(mTitelText)) {
                mTitleView.setPadding(0, dp2px(20), 0, dp2px(20));
            }
        }
        if (mContentTextSize > 0) {
            // The size is applied in raw pixels, not sp; zero or a negative value keeps the
            // layout's size.
            mContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentTextSize);
        }

        // Empty or null labels keep whatever text the layout defines for the buttons.
        if (!TextUtils.isEmpty(mCancelText)) {
            mCancelView.setText(mCancelText);
        }
        if (!TextUtils.isEmpty(mEnterText)) {
            mEnterView.setText(mEnterText);
        }
        if (isHideCancel) {
            mCancelView.setVisibility(View.GONE);
        } else {
            mCancelView.setVisibility(View.VISIBLE);
        }
        if (isHideEnter) {
            mEnterView.setVisibility(View.GONE);
        } else {
            mEnterView.setVisibility(View.VISIBLE);
        }

        // The divider only makes sense between two visible buttons, so hiding either button hides
        // it.
        if (isHideCancel || isHideEnter) {
            mButtonLineView.setVisibility(View.GONE);
        } else {
            mButtonLineView.setVisibility(View.VISIBLE);
        }
        if (mIsTitleBold) {
            mTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public void initListener() {
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancel();
                }
                // The dialog closes after the callback even when no listener is set, so every
                // button press ends the dialog.
                dismiss();
            }
        });
        mEnterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onEnter();
                }
                dismiss();
            }
        });
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Each setter only stores a field and returns this for chaining; values take effect only if
     * set before initData reads them.
     */
    public PromptDialog setTitle(String contentTitle) {
        this.mTitelText = contentTitle;
        return this;
    }

    public PromptDialog canceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public PromptDialog cancelBack(boolean cancelBack) {
        this.cancelBack = cancelBack;
        return this;
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public PromptDialog setRotation(int rotation) {
        this.rotation = rotation;
        return this;
    }

    public PromptDialog setContent(String content) {
        this.mContentText = content;
        return this;
    }

    public PromptDialog setContentTextSize(float contentTextSize) {
        this.mContentTextSize = contentTextSize;
        return this;
    }

    public PromptDialog setCancel(String cancel) {
        this.mCancelText = cancel;
        return this;
    }

    public PromptDialog setEnter(String enter) {
        this.mEnterText = enter;
        return this;
    }

    public PromptDialog setListener(OnButtomListener listener) {
        this.mListener = listener;
        return this;
    }

    public PromptDialog setHideCancel(boolean hideCancel) {
        isHideCancel = hideCancel;
        return this;
    }

    public PromptDialog setHideEnter(boolean hideEnter) {
        isHideEnter = hideEnter;
        return this;
    }

    public PromptDialog setTitleBold(boolean isBold) {
        this.mIsTitleBold = isBold;
        return this;
    }

    public PromptDialog setBackListener(OnBackListener listener) {
        this.mBackListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The key listener is attached here, before the base class builds the view, so back
        // handling is active as soon as the dialog shows.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (mBackListener != null) {
                            // The back callback fires whether or not the back key is then allowed
                            // to close the dialog.
                            mBackListener.OnBack();
                        }
                        //这里返回true，拦截返回按键
                        return !cancelBack;
                    default:
                        return false;
                }
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static int dp2px(float dpValue) {
        // Density comes from the system resources, not from this dialog's context.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest; for example, 20dp at density 2.75 gives
        // 55.5, stored as 55.
        return (int) (dpValue * scale + 0.5f);
    }

    public interface OnButtomListener {
        void onCancel();

        void onEnter();
    }

    public interface OnBackListener {
        void OnBack();
    }

    public View mRootView;
    public TextView mTitleView;
    public String mTitelText;
    public TextView mContentView;
    public String mContentText;
    public float mContentTextSize;
    public TextView mCancelView;
    public String mCancelText;
    public TextView mEnterView;
    public String mEnterText;
    public View mButtonLineView;
    public OnButtomListener mListener;
    public OnBackListener mBackListener;
    public boolean isHideCancel;
    public boolean isHideEnter;
    public boolean mIsTitleBold;

    public int rotation = 0;
    /**
     * Returned by the canceledOnTouchOutside() override, so by default a touch outside the dialog
     * may cancel it.
     */
    public boolean canceledOnTouchOutside = true;

    public boolean cancelBack = true;
}
