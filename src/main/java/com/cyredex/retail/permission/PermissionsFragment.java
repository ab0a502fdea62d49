/*
 * Headless framework Fragment that asks the system for permissions and hands the answer to the
 * PermChecker bound to it. requestPerm remembers the request code. onRequestPermissionsResult
 * drops results with any other code and passes the rest, with the one-off listener, to
 * PermChecker.callBack. It then clears the listener so it fires once.
 */
package com.cyredex.retail.permission;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class PermissionsFragment extends Fragment {
    public static final int PERMISSIONS_REQUEST_CODE = 42;
    public int mRequestCode = PERMISSIONS_REQUEST_CODE;
    public PermChecker.OnPermissionResult mOnceListener;

    public PermChecker permChecker;

    public void setPermChecker(PermChecker permChecker) {
        this.permChecker = permChecker;
    }

    public void setOnPermissionResult(PermChecker.OnPermissionResult mOnceListener) {
        this.mOnceListener = mOnceListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so the checker and listener fields survive a configuration change while the
        // system permission dialog is open.
        setRetainInstance(true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(@NonNull String[] permissions) {
        // Uses the fixed code 42, and the result is matched against it.
        mRequestCode = PERMISSIONS_REQUEST_CODE;
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPerm(@NonNull String[] permissions, int requestCode) {
        mRequestCode = requestCode;
        requestPermissions(permissions, requestCode);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != mRequestCode) {
            return;
        }
        if (permChecker != null) {
            permChecker.callBack(requestCode, permissions, grantResults, null, mOnceListener);
            mOnceListener = null;
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean isGranted(String permission) {
        return getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean isRevoked(String permission) {
        // Asks the package manager whether a device policy has revoked this permission for this
        // app.
        return getActivity().getPackageManager().isPermissionRevokedByPolicy(permission, getActivity().getPackageName());
    }
}
