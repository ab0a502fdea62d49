package com.cyredex.base.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog base: the content view comes from getContentView, is handed to initView, then initData
 * runs; the window takes getGravity and getDialogWidth x getDialogHeight when it starts.
 */
public abstract class BaseDialogFragment<T> extends DialogFragment {

    /** The host activity, from onAttach. */
    public Activity mContext;

    /**
     * Set by show(manager, t) before the fragment is added, so it is already in place when
     * initView and initData run.
     */
    public T mData;

    public abstract int getContentView();

    public abstract void initView(View view);

    public abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast fails if the host context is not an Activity.
        mContext = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar. Theme 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // A layout id of 0 yields no view. initView is then not called, and since onViewCreated
        // only follows a non-null view, neither is initData.
        if (getContentView() != 0) {
            view = inflater.inflate(getContentView(), container, false);
            initView(view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window exists by then. The transparent background
        // removes the default dialog frame.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = getGravity();
            lp.width = getDialogWidth();
            lp.height = getDialogHeight();
            window.setAttributes(lp);
        }
    }

    /**
     * Shows the dialog with data, tagged with the class name.
     */
    public void show(FragmentManager manager, T t) {
        mData = t;
        // The tag is the class name, so findFragmentByTag with that name finds a shown dialog.
        show(manager, getClass().getName());
    }

    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public int getDialogWidth() {
        return getWidth(1f);
    }

    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * The given part of the screen width, in pixels.
     */
    public int getWidth(float ratio) {
        // Example: ratio 0.8 on a screen 1080 pixels wide gives 864. The fraction is truncated.
        return (int) (getResources().getDisplayMetrics().widthPixels * ratio);
    }

    /**
     * The given part of the screen height, in pixels.
     */
    public int getHeight(float ratio) {
        return (int) (getResources().getDisplayMetrics().heightPixels * ratio);
    }
}
