/*
 * Wraps one Android SharedPreferences file with typed writes and reads for String, Integer,
 * Boolean and Long values. Writes come in two styles that share one cached editor. putValue stages
 * changes on that editor and returns this for chaining, and commit later writes them in one go.
 * setValue takes a fresh editor and commits each value at once. If the context is null no
 * preferences are opened, so every write and commit does nothing, and commit and setValue return
 * false.
 */
package com.cyredex.retail.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    public static final String SHARED_PREFERENCES_NAME = "SP_STORAGE";
    public static final int SHARED_PREFERENCES_MODE = Context.MODE_PRIVATE;
    public SharedPreferences mSharedPreferences;
    /**
     * Editor shared by the batching putValue calls and commit; each setValue call replaces it with
     * a new one.
     */
    public SharedPreferences.Editor mEditor;

    public SPUtils mDecorator = null;

    public SPUtils(Context context) {
        this(context, SHARED_PREFERENCES_NAME, SHARED_PREFERENCES_MODE);
    }

    public SPUtils(Context context, String spName) {
        this(context, spName, SHARED_PREFERENCES_MODE);
    }

    /**
     * With a null context mSharedPreferences stays null, and the editor lookup below checks for
     * that before creating any editor.
     */
    public SPUtils(Context context, String spName, int mode) {
        if (null != context) {
            mSharedPreferences = context.getSharedPreferences(spName, mode);
        }
    }

    public SharedPreferences getSharedPreferences() {
        return mSharedPreferences;
    }

    /**
     * With batchChanges true the existing editor is reused so staged puts accumulate; with false,
     * or when none exists yet, a new editor is created and stored. Because setValue asks for a
     * fresh one, puts staged but not yet committed stay on the replaced editor and are never
     * written, so call commit before any setValue.
     */
    public SharedPreferences.Editor getSharedPreferencesEditor(boolean batchChanges) {
        if (null != mSharedPreferences) {
            if (mEditor == null || !batchChanges) {
                mEditor = mSharedPreferences.edit();
            }
        }
        return mEditor;
    }

    public SPUtils putValue(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(true);
        if (null != editor) {
            editor.putString(key, value);
        }
        return this;
    }

    /**
     * The Integer, Boolean and Long overloads unbox value for the editor, so a null value throws
     * NullPointerException.
     */
    public SPUtils putValue(String key, Integer value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(true);
        if (null != editor) {
            editor.putInt(key, value);
        }
        return this;
    }

    public SPUtils putValue(String key, Boolean value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(true);
        if (null != editor) {
            editor.putBoolean(key, value);
        }
        return this;
    }

    public SPUtils putValue(String key, Long value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(true);
        if (null != editor) {
            editor.putLong(key, value);
        }
        return this;
    }

    /**
     * Commits the staged editor synchronously and returns its result; the editor is kept, so later
     * puts are staged on the same one.
     */
    public boolean commit() {
        boolean bRet = false;
        SharedPreferences.Editor editor = getSharedPreferencesEditor(true);
        if (null != editor) {
            bRet = editor.commit();
        }
        return bRet;
    }

    public boolean setValue(String key, String value) {
        boolean ret = false;
        SharedPreferences.Editor editor = getSharedPreferencesEditor(false);
        if (null != editor) {
            editor.putString(key, value);
            ret = editor.commit();
        }
        return ret;
    }

    public boolean setValue(String key, Integer value) {
        boolean ret = false;
        SharedPreferences.Editor editor = getSharedPreferencesEditor(false);
        if (null != editor) {
            editor.putInt(key, value);
            ret = editor.commit();
        }
        return ret;
    }

    public boolean setValue(String key, Boolean value) {
        boolean ret = false;
        SharedPreferences.Editor editor = getSharedPreferencesEditor(false);
        if (null != editor) {
            editor.putBoolean(key, value);
            ret = editor.commit();
        }
        return ret;
    }

    public boolean setValue(String key, Long value) {
        boolean ret = false;
        SharedPreferences.Editor editor = getSharedPreferencesEditor(false);
        if (null != editor) {
            editor.putLong(key, value);
            ret = editor.commit();
        }
        return ret;
    }

    /**
     * defaultValue is unboxed for getInt, so it must not be null; the same holds for the Boolean
     * and Long readers.
     */
    public Integer getValue(String key, Integer defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    public String getValue(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    public Boolean getValue(String key, Boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    public Long getValue(String key, Long defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }
}
