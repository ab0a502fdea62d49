/*
 * Material TextInputLayout that adds a tap-to-clear button to its EditText. Text and focus changes
 * on the EditText set clearVisible and request a layout. onMeasure and onLayout then call
 * updateClearButton, which creates the button on first need inside the captured FrameLayout and
 * switches it between VISIBLE and GONE. Clicking the button empties the field. Clearing stays off
 * until the clearEnable attribute or setClearVisiblityEnabled turns it on.
 */
package cn.fenvonix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.material.textfield.TextInputLayout;

/**
 * @注释 封装了TextInputLayout，增加了简单的清除按钮控件
 */
public class THTextInputLayout extends TextInputLayout implements TextWatcher, View.OnFocusChangeListener {

    // 清除按钮
    public ImageButton clearButton;
    // 清除按钮的图标绘制
    public Drawable clearDrawable;
    // 可见输入框的布局
    public FrameLayout inputFrame;
    // 是否显示清除按钮
    public boolean clearVisible;
    // 是否允许清除按钮显示
    public boolean clearEnable;
    public Drawable errorDrawable;
    public Drawable iconDrawable;


    public THTextInputLayout(Context context) {
        super(context);
        loadAttributes(context, null, 0);
    }

    public THTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs, 0);
    }

    public THTextInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs, defStyle);
    }

    /**
     * Runs only while isClearEnable holds; emptying the text fires afterTextChanged, which
     * requests the layout that hides the button.
     */
    public void clearText() {
        if (this.isClearEnable()) {
            getEditText().setText("");
            clearVisible = false;
        }
    }

    /**
     * With no attributes, as from the one-argument constructor, clearEnable stays false and
     * clearDrawable stays null. The TypedArray is recycled once both values are read.
     */
    public final void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WIDGET_THTextInputLayout, defStyle, 0);
            this.clearEnable = a.getBoolean(R.styleable.WIDGET_THTextInputLayout_clearEnable, false);
            this.clearDrawable = a.getDrawable(R.styleable.WIDGET_THTextInputLayout_clearDrawable);
            a.recycle();
        }

    }


    /**
     * Only a FrameLayout passed through this overload becomes the button's host. Without one,
     * isClearEnable stays false and no button is created.
     */
    @Override
    public void addView(View child) {
        if (child instanceof FrameLayout) {
            this.inputFrame = (FrameLayout) child;
        }

        super.addView(child);
    }

    /**
     * Removing the watcher before adding it keeps a re-added EditText from notifying twice.
     * setOnFocusChangeListener replaces any focus listener the EditText already had.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof EditText) {
            EditText editText = (EditText) child;
            editText.removeTextChangedListener(this);
            editText.addTextChangedListener(this);
            editText.setOnFocusChangeListener(this);
        }

    }


    /**
     * The button shows only when the field has both text and focus: typing into a focused empty
     * field sets the flag, and emptying it clears the flag again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        boolean hasText = this.getEditText() != null && !TextUtils.isEmpty(this.getEditText().getText());
        if (this.getEditText() != null) {
            if (hasText && this.getEditText().hasFocus()) {
                this.clearVisible = true;
            } else {
                this.clearVisible = false;
            }

            this.requestLayout();
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public FrameLayout getInputLayout() {
        return this.inputFrame;
    }

    public boolean isClearEnable() {
        return this.clearEnable && this.clearVisible && this.getInputLayout() != null && this.getEditText() != null;
    }

    /**
     * Builds the button once, the first time the gate opens. It is wrap-content (-2) in both
     * directions, with gravity 21 (Gravity.RIGHT | Gravity.CENTER_VERTICAL) so it sits at the end
     * of the input. Its background is 0xffffff, whose zero alpha byte makes it transparent. Later
     * calls only switch its visibility.
     */
    public final void updateClearButton() {
        if (this.isClearEnable()) {
            if (this.clearButton == null) {
                ViewGroup iconLayout = this.getInputLayout();
                this.clearButton = new ImageButton(this.getContext());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                layoutParams.gravity = 21;
                this.clearButton.setLayoutParams(layoutParams);
                this.clearButton.setBackgroundColor(0xffffff);
                this.clearButton.setImageDrawable(this.clearDrawable);
                iconLayout.addView(this.clearButton);
                this.clearButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        THTextInputLayout.this.clearText();
                    }
                });
            }

            this.clearButton.setVisibility(View.VISIBLE);
        } else if (this.clearButton != null && this.clearButton.getVisibility() == View.VISIBLE) {
            this.clearButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        boolean hasText = this.getEditText() != null && !TextUtils.isEmpty(this.getEditText().getText());
        if (hasFocus && hasText) {
            this.clearVisible = true;
        } else {
            this.clearVisible = false;
        }

        this.requestLayout();
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        this.updateClearButton();
        super.onLayout(changed, left, top, right, bottom);
    }


    /**
     * The button is updated before super, so its creation or visibility change counts in this
     * measure pass.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.updateClearButton();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Stops the EditText from notifying this layout once detached; only addView attaches these
     * listeners.
     */
    @Override
    public void onDetachedFromWindow() {
        if (this.getEditText() != null) {
            this.getEditText().removeTextChangedListener(this);
            this.getEditText().setOnFocusChangeListener(null);
        }

        super.onDetachedFromWindow();
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }


    /**
     * Acts only when the value changes. clearVisible is reset, so the button stays hidden until
     * the next text change or focus gain. The watcher is re-registered only when enabling.
     */
    public void setClearVisiblityEnabled(boolean enable) {
        if (this.clearEnable != enable) {
            this.clearEnable = enable;
            if (!enable && this.clearVisible) {
                EditText editText = this.getEditText();
            }

            this.clearVisible = false;
            if (this.getEditText() != null) {
                this.getEditText().removeTextChangedListener(this);
                if (enable) {
                    this.getEditText().addTextChangedListener(this);
                }
            }

            this.updateClearButton();
        }
    }


}
