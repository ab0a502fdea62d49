/*
 * Base dialog fragment that inflates the layout id a subclass returns and then runs its initView,
 * initListener and initData hooks in that order. Its window has no title, a transparent background
 * and full width, stays open on outside touches and keeps the screen on while shown. A host
 * activity set by the caller takes the place of the fragment's own activity and fragment manager
 * in the two host getters.
 */
package cn.fenvonix.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public abstract class AbstractDialog extends AppCompatDialogFragment {

    // layout id
    public abstract int getContent();

    public abstract void initView();
    public abstract void initListener();
    public abstract void initData();
    public View contentView;
    public FragmentActivity hostActivity;

    public AbstractDialog() {
        // dialog without title
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false); //touch outside no dismiss
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //keep screen alway light;
        // Window.requestFeature has to run before the window gets content, so the no-title feature
        // is requested here and not after the view is inflated.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onResume() {
        // Width is widened to MATCH_PARENT on each resume, before super.onResume(), so the dialog
        // fills the window's width every time it is shown again.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onResume();
    }

    @Override
    public View getView() {
        if(contentView != null){
            return contentView;
        }
        return super.getView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final int contentLayout = getContent();
        {
            // A layout id of 0 skips inflation and all three hooks, and the fragment's default
            // view is used instead.
            if(contentLayout != 0) {
                contentView = inflater.inflate(contentLayout, container, false);
                // The hooks run only after contentView is assigned, so they and getView() can
                // already reach the inflated views.
                initView();
                initListener();
                initData();

                return contentView;
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 设置宿主对象，同时必须是DialogFragment的宿主
     * @param hostActivity 宿主
     */
    public void setHostActivity(FragmentActivity hostActivity){
        this.hostActivity = hostActivity;
    }

    public FragmentActivity getHostActivity(){
        if(hostActivity != null){
            return hostActivity;
        }
        return super.getActivity();
    }

    public FragmentManager getHostFragmentManager(){
        if(hostActivity != null){
            return hostActivity.getSupportFragmentManager();
        }
        return super.getFragmentManager();
    }
}
