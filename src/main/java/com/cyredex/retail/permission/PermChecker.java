/*
 * Checks and requests Android runtime permissions and reports the outcome to listeners. The
 * requestPermissions overloads first test the permissions. If all are already granted, they report
 * at once through callBack. Otherwise they ask the system, either directly or, when a one-off
 * listener is given, through a headless PermissionsFragment. callBack can be reached directly,
 * from that fragment or from onRequestPermissionsResult. It records in the CACHE_PERMISSION
 * preferences whether each permission is still not granted, marks permissions that can no longer
 * be asked, then notifies mAllListener and one result listener. The request and query methods set
 * mContext and callBack clears it, so callBack does nothing unless one of them ran since the last
 * callBack.
 */
package com.cyredex.retail.permission;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cyredex.retail.storage.sp.SPUtils;

public class PermChecker {
    public static final String TAG = "PermChecker";

    /**
     * These equal PackageManager.PERMISSION_GRANTED (0) and PERMISSION_DENIED (-1), so they can
     * share one array with system grant results.
     */
    public static final int PERMISSION_GRANTED = 0;
    public static final int PERMISSION_DENIED = -1;
    /**
     * 是否曾被拒绝, 并且勾选了不再询问 为true , 其他为false
     */
    public static final int PERMISSION_REFUSE = 1;
    /**
     * 未知情想, 一般同组许可之后, 在申请组内其他权限的返回
     */
    public static final int PERMISSION_UNKNOWN = 2;

    /**
     * Lasting listener; a one-off listener passed to requestPermissions takes precedence over it
     * in callBack.
     */
    public OnPermissionResult mListener = null;
    public OnPermissionAllResult mAllListener = null;
    /**
     * Created on the first request that has a one-off listener and reused afterwards; it routes
     * system results back to this checker.
     */
    public PermissionsFragment mPermissionsFragment;
    /**
     * Activity that callBack uses for checks and preferences; set by the request and query methods
     * and cleared at the end of callBack.
     */
    public Activity mContext;

    public PermChecker() {
    }

    public PermChecker(OnPermissionResult listener) {
        this.mListener = listener;
    }


    public void setPermissionResult(OnPermissionResult permissionResult) {
        this.mListener = permissionResult;
    }

    public void setPermissionAllResult(OnPermissionAllResult permissionAllResult) {
        this.mAllListener = permissionAllResult;
    }

    public void setPermissionListener(OnPermissionResult listener) {
        this.mListener = listener;
    }

    public int checkSelfPermission(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }


    /**
     * Returns true only if every permission is already granted at call time; false means a system
     * request was started and the answer comes later through callBack. With a one-off listener the
     * headless fragment makes the request and delivers its own result. Without one, the activity
     * makes the request and must pass its result to onRequestPermissionsResult for mListener to be
     * called.
     */
    public boolean requestPermissions(@NonNull Activity context, @NonNull String[] permissions, @IntRange(from = 0) int requestCode, OnPermissionResult onceListener) {
        mContext = context;
        boolean isAllAllow = true;

        // The fragment is bound before the check so that it already holds this checker and the
        // listener when the system answers.
        if (onceListener != null) {
            if (mPermissionsFragment == null) {
                mPermissionsFragment = getPermissionsFragment(context);
                mPermissionsFragment.setPermChecker(this);
            } else {
                mPermissionsFragment.setPermChecker(this);
            }
            mPermissionsFragment.setOnPermissionResult(onceListener);
        }
        //是否全允许
        int[] grantResults = new int[permissions.length];
        int i = 0;
        // Stops at the first permission that is not granted, because one missing permission is
        // enough to request the whole array; an empty array leaves isAllAllow true.
        for (; i < permissions.length; i++) {
            int checkSelfPermission = checkSelfPermission(context, permissions[i]);
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission) {
                isAllAllow = false;
                grantResults[i] = PERMISSION_DENIED;
                break;
            } else {
                grantResults[i] = PERMISSION_GRANTED;
            }
        }

        if (!isAllAllow) {
            if (null == onceListener) {
                ActivityCompat.requestPermissions(context, permissions, requestCode);
            } else {
                if (mPermissionsFragment != null) {
                    mPermissionsFragment.requestPerm(permissions, requestCode);
                }
            }
        } else {
            if (mListener != null || onceListener != null) {
                /**
                 * 当全部授予时, 可能是同组情况0.
                 * 则前面一些为false.
                 * 后面都为false , 设置为2即可
                 */
                if (isAllAllow && i > 0) {
                    if (grantResults[i - 1] == PERMISSION_REFUSE) {
                        isAllAllow = false;
                        for (int j = i; j < grantResults.length; j++) {
                            grantResults[j] = PERMISSION_UNKNOWN;
                        }
                    }
                }
                // Everything is already granted, so listeners are told right away with
                // grantResults filled with PERMISSION_GRANTED; for example, two granted
                // permissions give {0, 0}.
                callBack(requestCode, permissions, grantResults, mListener, onceListener);
            }

        }
        return isAllAllow;
    }

    /**
     * @param activity
     * @param permissionsList
     * @return true 有一个未授予，false:全部已授予
     */
    public boolean isOnceDeny(Activity activity, String[] permissionsList) {
        mContext = activity;
        // Returns true as soon as one permission is not granted, and false when all are granted or
        // the array is empty.
        for (int i = 0; i < permissionsList.length; i++) {
            boolean isHasRefuse = ActivityCompat.shouldShowRequestPermissionRationale(mContext, permissionsList[i]);
            int checkSelfPermission = checkSelfPermission(mContext, permissionsList[i]);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测权限是否都允许
     *
     * @param permissionsList
     * @return true:都授予， false:没有全给予
     */
    public boolean isAllAllow(Activity activity, String[] permissionsList) {

        boolean isAllAllow = true;
        //因进行请求权限的次数
        int promptCount = 0;
        mContext = activity;
        // The result is true only when every listed permission is currently granted; an empty
        // array gives true.
        for (int i = 0; i < permissionsList.length; i++) {
            boolean isHasRefuse = ActivityCompat.shouldShowRequestPermissionRationale(mContext, permissionsList[i]);
            int checkSelfPermission = checkSelfPermission(mContext, permissionsList[i]);
            if (!isHasRefuse && checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                isAllAllow = false;
                promptCount++;
            }
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                isAllAllow = false;
            }
        }
        return isAllAllow;
    }

    /**
     * @param permissionsList
     * @return true:全部拒绝， false:有已授予或仍可再次询问的权限
     */
    public boolean isAllRefuse(Activity activity, String[] permissionsList) {
        boolean isAllRefuse = false;
        int promptCount = 0;
        mContext = activity;
        // Returns false at the first permission that is granted or still has a rationale to show.
        // For example, with {A, B}, A denied without rationale and B granted, the loop returns
        // false at B. An empty array gives false because the flag is only set inside the loop.
        for (int i = 0; i < permissionsList.length; i++) {
            boolean isHasRefuse = ActivityCompat.shouldShowRequestPermissionRationale(mContext, permissionsList[i]);
            int checkSelfPermission = checkSelfPermission(mContext, permissionsList[i]);
            if (isHasRefuse || checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            isAllRefuse = true;
            promptCount++;
        }
        return isAllRefuse;

    }

    public boolean requestPermissions(@NonNull Activity context, @NonNull String[] permissions, @IntRange(from = 0) int requestCode) {
        return requestPermissions(context, permissions, requestCode, null);
    }

    /**
     * 判断是否是首次请求权限
     */
    public boolean isFirstRequest(Activity activity, String[] permissionsList) {
        // Reads the flags that callBack stores, where true means the permission was not granted at
        // its last recorded result. Any such flag makes this return false. A null or empty list,
        // or permissions never recorded (read with default false), count as a first request.
        SPUtils spPermisson = new SPUtils(activity, "CACHE_PERMISSION");
        if (permissionsList == null || permissionsList.length == 0) {
            return true;
        }
        for (String permissionName : permissionsList) {
            Boolean isFirst = spPermisson.getValue(permissionName, Boolean.valueOf(false));
            if (isFirst) {
                return false;
            }
        }
        return true;
    }

    public boolean shouldShowRequestPermissionRationale(Activity activity, String[] permissionsList) {
        if (permissionsList == null || permissionsList.length == 0) {
            return false;
        }
        boolean requestPermission = true;
        // The result is true only when the system would show a rationale for every listed
        // permission; the first one without a rationale yields false.
        for (String permissionName : permissionsList) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName)) {
                return false;
            }
        }

        return requestPermission;
    }


    /**
     * Like the Activity variant, this stores the fragment's Activity as mContext and hands the
     * one-off listener to the headless fragment.
     */
    public boolean requestPermissions(@NonNull Fragment fragment, @NonNull String[] permissions, @IntRange(from = 0) int requestCode, OnPermissionResult onceListener) {
        mContext = fragment.getActivity();
        boolean isAllAllow = true;
        if (onceListener != null) {
            if (mPermissionsFragment == null) {
                mPermissionsFragment = getPermissionsFragment(fragment.getActivity());
                mPermissionsFragment.setPermChecker(this);
            } else {
                mPermissionsFragment.setPermChecker(this);
            }
            mPermissionsFragment.setOnPermissionResult(onceListener);
        }


        int[] grantResults = new int[permissions.length];
        //是否全允许
        int i = 0;
        for (; i < permissions.length; i++) {
            // The flag is reset on every pass and set again when the permission is granted, so it
            // ends true only when every permission is granted.
            isAllAllow = false;
            grantResults[i] = PERMISSION_DENIED;
            int checkSelfPermission = checkSelfPermission(fragment.getActivity(), permissions[i]);
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission) {
                isAllAllow = false;
                grantResults[i] = PERMISSION_DENIED;
                break;
            } else {
                isAllAllow = true;
                grantResults[i] = PERMISSION_GRANTED;
            }
        }

        if (!isAllAllow) {
            if (null == onceListener) {
                // The result arrives at that support Fragment's onRequestPermissionsResult, which
                // has to pass it to onRequestPermissionsResult here for mListener to be called.
                fragment.requestPermissions(permissions, requestCode);
            } else {
                if (mPermissionsFragment != null) {
                    mPermissionsFragment.requestPerm(permissions, requestCode);
                }
            }
        } else {
            if (mListener != null || onceListener != null) {
                /**
                 * 当全部授予时, 可能是同组情况下 0.
                 * 则前面一些为false.
                 * 后面都为false , 设置为2即可
                 */
                if (isAllAllow && i > 0) {
                    if (grantResults[i - 1] == PERMISSION_REFUSE) {
                        isAllAllow = false;
                        for (int j = i + 1; j < grantResults.length; j++) {
                            grantResults[j] = PERMISSION_UNKNOWN;
                        }
                    }
                }
                // Reached only when every permission is granted or the array is empty, so the
                // listeners get an immediate answer.
                callBack(requestCode, permissions, grantResults, mListener, onceListener);
            }

        }
        return isAllAllow;
    }


    public boolean requestPermissions(@NonNull Fragment fragment, @NonNull String[] permissions, @IntRange(from = 0) int requestCode) {
        return requestPermissions(fragment, permissions, requestCode, null);
    }

    /**
     * Entry point for results that the caller's activity or fragment receives itself; only
     * mListener is passed, never a one-off listener.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        callBack(requestCode, permissions, grantResults, mListener, null);
    }


    public void callBack(int requestCode, String[] permissions, int[] grantResults, OnPermissionResult listener, OnPermissionResult onceListener) {
        // With no Activity there is nothing to check against, so a second callBack after mContext
        // was cleared reports nothing.
        if (mContext == null) {
            return;
        }
        boolean isAllAllow = true;

        boolean isSaveStatus;
        SPUtils spPermisson = new SPUtils(mContext, "CACHE_PERMISSION");
        // Stores true for each permission that is still not granted and false for each granted
        // one, committing once per permission; isFirstRequest reads these flags.
        for (String permissionName : permissions) {
            int checkSelfPermission = checkSelfPermission(mContext, permissionName);
            isSaveStatus = checkSelfPermission == PackageManager.PERMISSION_GRANTED ? true : false;
            isSaveStatus = isSaveStatus ? false : true;
            spPermisson.putValue(permissionName, Boolean.valueOf(isSaveStatus));
            spPermisson.commit();
        }

        //因进行请求权限的次数
        int promptCount = 0;
        //是否全允许
        for (int i = 0; i < permissions.length; i++) {
            // A permission that is not granted and has no rationale to show is counted in
            // promptCount and marked PERMISSION_REFUSE in the caller's grantResults array. A
            // denied permission that still has a rationale keeps its incoming value.
            boolean isHasRefuse = ActivityCompat.shouldShowRequestPermissionRationale(mContext, permissions[i]);
            int checkSelfPermission = checkSelfPermission(mContext, permissions[i]);
            if (!isHasRefuse && checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                isAllAllow = false;
                promptCount++;
                grantResults[i] = PERMISSION_REFUSE;
            }
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                isAllAllow = false;
            }
        }
        // Clearing the Activity ends this request; the next callBack needs a new request or query
        // to set it again.
        mContext = null;

        if (null != mAllListener) {
            boolean isAllRefuse = true;
            //因权限是全部拒绝
            if (isAllRefuse && permissions.length > promptCount) {
                isAllRefuse = false;
            }

            mAllListener.onPermissionsAllResult(requestCode, isAllAllow, isAllRefuse);
        }

        // Exactly one result listener is called: the one-off listener when present, otherwise the
        // lasting one.
        if (onceListener != null) {
            onceListener.onPermissionsResult(requestCode, permissions, grantResults);
        } else if (listener != null) {
            listener.onPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Reuses the fragment already attached under TAG, or adds a new one through the framework
     * FragmentManager. commitAllowingStateLoss lets the add go through even after the activity
     * saved its state. executePendingTransactions attaches the fragment at once so requestPerm can
     * run right after.
     */
    public final PermissionsFragment getPermissionsFragment(Activity activity) {
        PermissionsFragment permissionsFragment = findPermissionsFragment(activity);
        boolean isNewInstance = permissionsFragment == null;
        if (isNewInstance) {
            permissionsFragment = new PermissionsFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            fragmentManager
                    .beginTransaction()
                    .add(permissionsFragment, TAG)
                    .commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        if (permissionsFragment != null) {
            permissionsFragment.setPermChecker(this);
        }
        return permissionsFragment;
    }

    public final PermissionsFragment findPermissionsFragment(Activity activity) {
        return (PermissionsFragment) activity.getFragmentManager().findFragmentByTag(TAG);
    }

    /**
     * Receives the request code, the permissions and per-permission codes, which after callBack
     * may include PERMISSION_REFUSE.
     */
    public interface OnPermissionResult {
        void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public interface OnPermissionAllResult {
        /**
         * isAllRefuse is true when every permission is denied with no rationale left to show.
         */
        void onPermissionsAllResult(int requestCode, boolean isAllAllow, boolean isAllRefuse);
    }

    public static final int MODE_COMPAT = 0x5;

    public static final int MODE_ASK = 0x4;

}
