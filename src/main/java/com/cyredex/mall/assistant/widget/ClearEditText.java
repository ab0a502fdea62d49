/*
 * An EditText that shows mClearDrawable at its end while it holds text, and clears the text when a
 * touch is released over that icon. A TextWatcher calls showClear on every change, which swaps
 * only the end drawable. onTouchEvent acts only while the icon is shown and the release lands in a
 * strip as wide as the icon, just inside the right padding.
 */
package com.cyredex.mall.assistant.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.cyredex.mall.assistant.R;

/**
 * EditText with a clear icon at its end while it has text; a tap on the icon empties it.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_edit_clear);
        // Bounds are set once here because setCompoundDrawablesRelative keeps a drawable's own
        // bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClear(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The icon starts hidden and appears only after the first text change.
        showClear(false);
    }

    private void showClear(boolean show) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Index 2 is the end drawable. Start, top and bottom are passed back unchanged.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For a width of 600, right padding of 20 and an icon 40 wide, a release at x ≥ 540 clears
        // the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth()) {
            setText("");
            // Returning true without calling super stops EditText from handling this release as
            // well.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
