/*
 * Adds encryption and an in-memory cache on top of SPUtils. Every typed put or set first records
 * the plain value in mValueHash and, for the access token, user id and merchant code keys, in
 * dedicated fields. It then stores the wrapper's encrypted form through the parent; overloads with
 * an isEncrypt flag can store the plain value instead. Reads check the dedicated field, then the
 * map, and only on a miss go to disk, where the encrypted readers decrypt the stored string and
 * cache the result. When registered, a change listener clears cached entries whose key has been
 * removed, and drops everything on a null key.
 */
package com.cyredex.retail.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.fenvonix.common.crypt.AESCrypto;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 加密存储sp
 *
 */
public class SecureSPUtils extends SPUtils implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String MASTER_PSW      = "PLACEHOLDER_KEY_";

    /**
     * Plain values by key, filled on every write, whether encrypted or plain, and on each
     * successful decrypt.
     */
    public Map<String, Object> mValueHash      = new LinkedHashMap<String, Object>();

    public static final String KEY_ACCESS_TOKEN = "access_tokenv2";
    public static final String KEY_USER_ID = "user_idv2";
    public static final String KEY_USER_SELECT_MERCHANT_CODE = "user_select_merchant_code";

    /**
     * Dedicated caches for the access token, user id and selected merchant code keys, set and read
     * only through setSpecValue and getSpecValue.
     */
    public Long mUserId = null;
    public String mToken;
    public String mMerchantCode;

    public AESCrypto.AESWrapper wrapper  = new AESCrypto.AESWrapper();

    public SecureSPUtils(Context context) {
        super(context);
    }

    public SecureSPUtils(Context context, String spName) {
        super(context, spName);
    }

    /**
     * Only this constructor sets the master password and registers the listener; the one- and
     * two-argument forms chain straight to the SPUtils constructors, so objects built with them
     * skip both steps.
     */
    public SecureSPUtils(Context context, String spName, int mode) {
        super(context, spName, mode);

        setPassword(MASTER_PSW);
        if (null != getSharedPreferences()) {//注册监听器,删除数据时，同步
            getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }
    }

    public void setPassword(String psw) {
        wrapper.setMasterPsw(psw);
    }

    /**
     * Caches value first, then delegates: with isEncrypt true to the overriding putValue below,
     * which caches again and stages ciphertext; with false to the parent, which stages the plain
     * value.
     */
    public SPUtils putValue(String key, String value, boolean isEncrypt) {
        mValueHash.put(key, value);
        setSpecValue(key, value);
        if (isEncrypt) {
            return putValue(key, value);
        } else {
            return super.putValue(key, value);
        }
    }

    @Override
    public SPUtils putValue(String key, String value) {
        mValueHash.put(key, value);
        setSpecValue(key, value);
        // The encrypted form is staged on the shared batch editor, so it reaches disk only on
        // commit, while the cache already reports the new value.
        return super.putValue(key, wrapper.encrypt(value));
    }

    public SPUtils putValue(String key, Integer value, boolean isEncrypt) {
        mValueHash.put(key, value);
        setSpecValue(key, value);
        if (isEncrypt) {
            return putValue(key, value);
        } else {
            return super.putValue(key, value);
        }
    }

    @Override
    public SPUtils putValue(String key, Integer value) {
        mValueHash.put(key, value);
        setSpecValue(key, value);
        return super.putValue(key, wrapper.encrypt(value));
    }

    public SPUtils putValue(String key, Boolean value, boolean isEncrypt) {
        mValueHash.put(key, value);
        setSpecValue(key, value);
        if (isEncrypt) {
            return putValue(key, value);
        } else {
            return super.putValue(key, value);
        }
    }

    @Override
    public SPUtils putValue(String key, Boolean value) {
        mValueHash.put(key, value);
        setSpecValue(key, value);
        return super.putValue(key, wrapper.encrypt(value));
    }

    public SPUtils putValue(String key, Long value, boolean isEncrypt) {
        mValueHash.put(key, value);
        setSpecValue(key, value);
        if (isEncrypt) {
            return putValue(key, value);
        } else {
            return super.putValue(key, value);
        }
    }

    @Override
    public SPUtils putValue(String key, Long value) {
        mValueHash.put(key, value);
        setSpecValue(key, value);
        return super.putValue(key, wrapper.encrypt(value));
    }

    /**
     * Same split as the putValue pair, but each branch commits at once and returns the commit
     * result.
     */
    public boolean setValue(String key, String value, boolean isEncrypt) {
        mValueHash.put(key, value);
        setSpecValue(key, value);
        if (isEncrypt) {
            return setValue(key, value);
        } else {
            return super.setValue(key, value);
        }
    }

    @Override
    public boolean setValue(String key, String value) {
        mValueHash.put(key, value);
        setSpecValue(key, value);
        return super.setValue(key, wrapper.encrypt(value));
    }

    public boolean setValue(String key, Integer value, boolean isEncrypt) {
        mValueHash.put(key, value);
        setSpecValue(key, value);
        if (isEncrypt) {
            return setValue(key, value);
        } else {
            return super.setValue(key, value);
        }
    }

    @Override
    public boolean setValue(String key, Integer value) {
        mValueHash.put(key, value);
        setSpecValue(key, value);
        return super.setValue(key, wrapper.encrypt(value));
    }

    public boolean setValue(String key, Boolean value, boolean isEncrypt) {
        mValueHash.put(key, value);
        setSpecValue(key, value);
        if (isEncrypt) {
            return setValue(key, value);
        } else {
            return super.setValue(key, value);
        }
    }

    @Override
    public boolean setValue(String key, Boolean value) {
        mValueHash.put(key, value);
        setSpecValue(key, value);
        return super.setValue(key, wrapper.encrypt(value));
    }

    public boolean setValue(String key, Long value, boolean isEncrypt) {
        mValueHash.put(key, value);
        setSpecValue(key, value);
        if (isEncrypt) {
            return setValue(key, value);
        } else {
            return super.setValue(key, value);
        }
    }

    @Override
    public boolean setValue(String key, Long value) {
        mValueHash.put(key, value);
        setSpecValue(key, value);
        return super.setValue(key, wrapper.encrypt(value));
    }

    /**
     * Returns a cached value if there is one; otherwise with isEncrypt true it decrypts from disk
     * through the override below, and with false it reads a plain int through the parent.
     */
    public Integer getValue(String key, Integer defaultValue, boolean isEncrypt) {
        Integer value = null;

        Integer temp = (Integer)getSpecValue(key);
        value = temp != null ? temp : (Integer) mValueHash.get(key);

        Integer ret = null;
        if (value != null) {
            ret = value;
        } else {
            if (isEncrypt) {
                ret = getValue(key, defaultValue);
            } else {
                ret = super.getValue(key, defaultValue);
            }
        }
        return ret;
    }

    @Override
    public Integer getValue(String key, Integer defaultValue) {
        Integer ret = null;

        // Do not pass the user id key to the Integer readers once its field is set: getSpecValue
        // then returns a Long and this cast throws ClassCastException.
        Integer temp = (Integer)getSpecValue(key);
        ret = temp != null ? temp : (Integer) mValueHash.get(key);
        if (ret != null) {
            return ret;
        }

        // The raw string is read with the default's text as fallback, or with an empty string when
        // the default is null, so an absent key comes back as that text.
        String value = null;
        if (defaultValue != null) {
            value = super.getValue(key, "" + defaultValue);
        } else {
            value = super.getValue(key, "");
        }

        // An empty raw value yields the default; with a null default the fallback was "", so an
        // absent key ends here and returns null.
        if (!TextUtils.isEmpty(value)) {
            // A raw value equal to the default's text is returned as the default without
            // decrypting: with defaultValue 7 and no stored key, getString gives "7", which
            // matches, so 7 comes back.
            if (value != null && value.compareTo("" + defaultValue) == 0) {
                ret = defaultValue;
            } else {
                // A failed decrypt gives the default and is not cached, so the next read tries
                // disk again.
                ret = wrapper.decrypt(value, Integer.class);
                if (ret != null) {
                    mValueHash.put(key, ret);
                    setSpecValue(key, ret);
                } else {
                    ret = defaultValue;
                }
            }
        } else {
            ret = defaultValue;
        }

        return ret;
    }

    public String getValue(String key, String defaultValue, boolean isEncrypt) {
        String value = null;

        String temp = (String)getSpecValue(key);
        // An empty cached string counts as a miss here, unlike the null checks in the other typed
        // readers.
        value = !TextUtils.isEmpty(temp) ? temp : (String) mValueHash.get(key);

        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        if (isEncrypt) {
            return getValue(key, defaultValue);
        } else {
            return super.getValue(key, defaultValue);
        }
    }

    @Override
    public String getValue(String key, String defaultValue) {
        String ret = null;

        String temp = (String)getSpecValue(key);
        ret = !TextUtils.isEmpty(temp) ? temp : (String) mValueHash.get(key);
        if (!TextUtils.isEmpty(ret)) {
            return ret;
        }

        // The default itself is the fallback, so an absent key returns it, either through the
        // empty branch or through the equality test below.
        String value = super.getValue(key, defaultValue);
        if (!TextUtils.isEmpty(value)) {
            // The equality shortcut applies only when both strings are non-empty; with default
            // "guest" and no stored key, getString returns "guest", and that is returned without
            // decrypting.
            if (!(TextUtils.isEmpty(value) || TextUtils.isEmpty(defaultValue)) && value.compareTo(defaultValue) == 0) {
                ret = defaultValue;
            } else {
                // Unlike the Integer, Boolean and Long readers, an empty or null decrypt result is
                // returned as it is rather than replaced by the default, and it is not cached.
                ret = wrapper.decrypt(value);
                if (!TextUtils.isEmpty(ret)) {
                    mValueHash.put(key, ret);
                    setSpecValue(key, ret);
                }
            }
        } else {
            ret = defaultValue;
        }
        return ret;
    }

    public Boolean getValue(String key, Boolean defaultValue, boolean isEncrypt) {
        Boolean value = null;

        Boolean temp = (Boolean) getSpecValue(key);
        value = temp != null ? temp : (Boolean) mValueHash.get(key);

        if (value != null) {
            return value;
        }

        if (isEncrypt) {
            return getValue(key, defaultValue);
        } else {
            return super.getValue(key, defaultValue);
        }
    }

    @Override
    public Boolean getValue(String key, Boolean defaultValue) {
        Boolean ret = null;

        Boolean temp = (Boolean)getSpecValue(key);
        ret = temp != null ? temp : (Boolean) mValueHash.get(key);
        if (ret != null) {
            return ret;
        }

        String value = null;
        if (defaultValue != null) {
            value = super.getValue(key, "" + defaultValue);
        } else {
            value = super.getValue(key, "");
        }

        if (!TextUtils.isEmpty(value)) {
            // With defaultValue false and no stored key, getString returns "false", which matches,
            // so false is returned without decrypting.
            if (value != null && value.compareTo("" + defaultValue) == 0) {
                ret = defaultValue;
            } else {
                ret = wrapper.decrypt(value, Boolean.class);
                if (ret != null) {
                    mValueHash.put(key, ret);
                    setSpecValue(key, ret);
                } else {
                    ret = defaultValue;
                }
            }
        } else {
            ret = defaultValue;
        }
        return ret;
    }

    public Long getValue(String key, Long defaultValue, boolean isEncrypt) {
        Long value = null;

        Long temp = (Long)getSpecValue(key);
        value = temp != null ? temp : (Long) mValueHash.get(key);

        if (value != null) {
            return value;
        }

        if (isEncrypt) {
            return getValue(key, defaultValue);
        } else {
            return super.getValue(key, defaultValue);
        }
    }

    @Override
    public Long getValue(String key, Long defaultValue) {
        Long ret = null;

        Long temp = (Long)getSpecValue(key);
        ret = temp != null ? temp : (Long) mValueHash.get(key);
        if (ret != null) {
            return ret;
        }

        String value = null;
        if (defaultValue != null) {
            value = super.getValue(key, "" + defaultValue);
        } else {
            value = super.getValue(key, "");
        }

        if (!TextUtils.isEmpty(value)) {
            if (value != null && value.compareTo("" + defaultValue) == 0) {
                ret = defaultValue;
            } else {
                ret = wrapper.decrypt(value, Long.class);
                if (ret != null) {
                    mValueHash.put(key, ret);
                    setSpecValue(key, ret);
                } else {
                    ret = defaultValue;
                }
            }
        } else {
            ret = defaultValue;
        }
        return ret;
    }

    /**
     * Only removals are mirrored: a key still present after a change keeps whatever value this
     * object cached, even if another writer changed it on disk.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key is taken as every entry being gone, so the whole map and all three dedicated
        // fields are dropped.
        if (key == null) {
            mValueHash.clear();
            mToken = null;
            mUserId = null;
            mMerchantCode = null;
        } else if (!sharedPreferences.contains(key)) {
            try {
                // Passing null clears the dedicated field when key is one of the three special
                // keys; for any other key it does nothing.
                setSpecValue(key, null);
                mValueHash.remove(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keys are matched case-insensitively, so "ACCESS_TOKENV2" also updates mToken. The token and
     * merchant code must be written as String and the user id as Long, or the cast throws
     * ClassCastException; other keys are ignored.
     */
    public final void setSpecValue(String key, Object obj) {
        if (!TextUtils.isEmpty(key)) {
            if (key.compareToIgnoreCase(KEY_ACCESS_TOKEN) == 0) {
                mToken = (String) obj;
            } else if (key.compareToIgnoreCase(KEY_USER_ID) == 0) {
                mUserId = (Long) obj;
            } else if (key.compareToIgnoreCase(KEY_USER_SELECT_MERCHANT_CODE) == 0) {
                mMerchantCode = (String) obj;
            }
        }
    }

    /**
     * Returns a dedicated field only when it holds something, and treats an empty token or
     * merchant code as absent; null sends callers on to mValueHash and then to disk.
     */
    public final Object getSpecValue(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (key.compareToIgnoreCase(KEY_ACCESS_TOKEN) == 0) {
                if (!TextUtils.isEmpty(mToken)) {
                    return mToken;
                }
            } else if (key.compareToIgnoreCase(KEY_USER_ID) == 0) {
                if (null != mUserId) {
                    return mUserId;
                }
            } else if (key.compareToIgnoreCase(KEY_USER_SELECT_MERCHANT_CODE) == 0) {
                if (!TextUtils.isEmpty(mMerchantCode)) {
                    return mMerchantCode;
                }
            }
        }
        return null;
    }
}
