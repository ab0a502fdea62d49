/*
 * Extends the SharedPreferences helper so values pass through the AESCrypto wrapper's encrypt
 * before storage, while decrypted values are cached in memory. Reads look first at three fields
 * holding the access token, user id and merchant code, then at valueCache, and only then read the
 * stored text, decrypt it and fill both caches. Writes update both caches before handing the
 * encrypted value to the parent, where putValue stages it in the shared editor until commit and
 * setValue commits at once. The overloads with an encrypt flag choose between this path and the
 * parent's plain typed storage, and the change listener drops cached entries for removed keys.
 */
package cn.fenvonix.common.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.fenvonix.common.crypt.AESCrypto;
import cn.fenvonix.common.log.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class SecureSPUtils extends SPUtils implements SharedPreferences.OnSharedPreferenceChangeListener {
	public static final String PASSWORD = "CHANGE_ME_16CHAR";
	public static final String ACCESS_TOKEN_KEY = "access_tokenv2";
	public static final String USER_ID_KEY = "user_idv2";
	public static final String USER_SELECT_MERCHANT_CODE_KEY = "user_select_merchant_code";
	
	/**
	 * Holds decrypted values by exact key in insertion order; unlike the three fields below, it
	 * matches keys case-sensitively and keeps entries for any key.
	 */
	public Map<String,Object> valueCache = new LinkedHashMap<String,Object>();

	public SecureSPUtils(Context context) {
		super(context);

	}

	public SecureSPUtils(Context context, String preferenceName, int preferenceMode) {
		super(context, preferenceName, preferenceMode);

		// Field initializers such as cipher run after the parent constructor returns, so the
		// wrapper already exists when its master password is set here.
		setPassword(PASSWORD);
		
		// The parent leaves preferences null when the context is null, hence the check;
		// registering lets removals of keys clear the caches.
		if(getSharedPreferences() != null)
			getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

	}

	public SecureSPUtils(Context context, String preferenceName) {

		super(context, preferenceName);

	}

	/**
	 * 一些常用数值直接缓存在字段中，读取时优先返回。
	 */
	public String accessToken;
	public Long userId = null;
	public String merchantCode;
	
	/**
	 * Matches the key against the three key constants ignoring case, so "USER_IDV2" also hits
	 * userId; an empty token or merchant code counts as missing and yields null, as does any other
	 * key.
	 */
	public final Object getCachedValue(String key){
		Object value = null;
		if(!TextUtils.isEmpty(key)){
			if(key.compareToIgnoreCase(ACCESS_TOKEN_KEY) == 0){
				if(!TextUtils.isEmpty(accessToken)){
					value = accessToken;
				}
			}
			else if(key.compareToIgnoreCase(USER_ID_KEY) == 0){
				if(userId != null){
					value = userId;
				}
			}
			else if(key.compareToIgnoreCase(USER_SELECT_MERCHANT_CODE_KEY) == 0){
				if(!TextUtils.isEmpty(merchantCode)){
					value = merchantCode;
				}
			}
		}
		return value;
	}
	/**
	 * The cast follows the key, so a value of another type under one of these keys throws
	 * ClassCastException; null clears the field, and other keys are ignored.
	 */
	public final void putCachedValue(String key,Object value){
		if(!TextUtils.isEmpty(key)){
			if(key.compareToIgnoreCase(ACCESS_TOKEN_KEY) == 0){
				accessToken = (String)value;
			}
			else if(key.compareToIgnoreCase(USER_ID_KEY) == 0){
				userId = (Long)value;
			}
			else if(key.compareToIgnoreCase(USER_SELECT_MERCHANT_CODE_KEY) == 0){
				merchantCode = (String)value;
			}
		}
	}
	/**
	 * cipher object to encrypt and decrypt data.
	 */
	public AESCrypto.AESWrapper cipher = new AESCrypto.AESWrapper();

	public void setPassword(String password) {
		 cipher.setMasterPsw(password);
	}

	@Override
	public Boolean getValue(String key, Boolean defaultValue) {
		Boolean value = (Boolean)getCachedValue(key);
		if(value == null){
			value =  (Boolean)valueCache.get(key);
		}
		if(value != null){
			return value;
		}
		else {
			String encodeValue;

			// The default is turned into text ("true", "false", or "" for null), so the parent's
			// String overload reads the raw stored text rather than a typed boolean.
			encodeValue = super.getValue(key, defaultValue != null ? (defaultValue + "") : "");

			// Empty text, or text equal to the default's text, counts as nothing stored: with
			// default false and no entry, the parent returns "false", which matches and yields
			// false without decrypting.
			if (!TextUtils.isEmpty(encodeValue)) {
				if (encodeValue == null
						|| encodeValue.compareTo(defaultValue + "") != 0) {
					// A successful decrypt is cached in both places, so later reads skip the
					// cipher.
					value = cipher.decrypt(encodeValue, Boolean.class);
					if(value != null){
						valueCache.put(key, value);
						putCachedValue(key, value);
					}
					// Returns defaultValue when decryption fails.
					return value != null ? value : defaultValue;
				}
			}
		}
		return defaultValue;
	}
	
	/**
	 * After checking the caches, encrypt true falls back to the decrypting read above, and false
	 * reads a plain boolean through the parent.
	 */
	public Boolean getValue(String key, Boolean defaultValue, boolean encrypt){
		Object value = getCachedValue(key);
		if(value == null){
			value = valueCache.get(key);
		}
		if(value != null){
			return (Boolean)value;
		}
		else if(encrypt)
			return getValue(key, defaultValue);
		else
			return super.getValue(key, defaultValue);
	};

	@Override
	public Integer getValue(String key, Integer defaultValue) {
		Integer value = (Integer)getCachedValue(key);
		if(value == null){
			value = (Integer)valueCache.get(key);
		}
		if(value != null){
			return value;
		}
		else {
			String encodeValue;

			encodeValue = super.getValue(key, defaultValue != null ? (defaultValue + "") : "");

			if (!TextUtils.isEmpty(encodeValue)) {
				if (encodeValue == null
						|| encodeValue.compareTo(defaultValue + "") != 0) {
					value = cipher.decrypt(encodeValue, Integer.class);
					if(value != null){
						valueCache.put(key, value);
						putCachedValue(key, value);
					}
					return value != null ? value : defaultValue;
				}
			}
		}
		return defaultValue;
	};

	public Integer getValue(String key, Integer defaultValue, boolean encrypt){
		Integer value = (Integer)getCachedValue(key);
		if(value == null){
			value = (Integer)valueCache.get(key);
		}
		if(value == null){
			if(encrypt)
				value = getValue(key, defaultValue);
			else
				value = super.getValue(key, defaultValue);
		}
		return value;
	};
	@Override
	public Long getValue(String key, Long defaultValue) {
		Long value = (Long)getCachedValue(key);
		if(value == null){
			value = (Long)valueCache.get(key);
		}
		if(value != null){
			return value;
		}
		else {
			String encodeValue;

			encodeValue = super.getValue(key, defaultValue != null ? (defaultValue + "") : "");

			if (!TextUtils.isEmpty(encodeValue)) {
				if (encodeValue == null
						|| encodeValue.compareTo(defaultValue + "") != 0) {
					value = cipher.decrypt(encodeValue, Long.class);
					if(value != null){
						valueCache.put(key, value);
						putCachedValue(key, value);
					}
					return value != null ? value : defaultValue;
				}
			}
		}
		return defaultValue;
	};

	public Long getValue(String key, Long defaultValue, boolean encrypt){
		Object value = getCachedValue(key);
		if(value == null){
			value = valueCache.get(key);
		}
		if(value != null){
			return (Long)value;
		}
		else if(encrypt)
			return getValue(key, defaultValue);
		else
			return super.getValue(key, defaultValue);
	};

	@Override
	public String getValue(String key, String defaultValue) {
		Object value = getCachedValue(key);
		// For strings an empty cached field also counts as missing, so valueCache is checked next.
		if(TextUtils.isEmpty((String) value)){
			value = valueCache.get(key);
		}
		if(value != null){
			return (String)value;
		}
		else {
			String encodeValue;

			Log.v(this.getClass().getName(), "key:" + key);
			encodeValue = super.getValue(key, defaultValue);

		    Log.v(this.getClass().getName(), "value:" + encodeValue + "  defaultValue:" + defaultValue);
			if (!TextUtils.isEmpty(encodeValue)) {
				// Text equal to a non-empty default is not decrypted and the default is returned;
				// for example, default "guest" with stored "guest" returns "guest".
				if (TextUtils.isEmpty(encodeValue) || TextUtils.isEmpty(defaultValue)
						|| encodeValue.compareTo(defaultValue) != 0) {
					value = cipher.decrypt(encodeValue);
					if(!TextUtils.isEmpty((String)value)){
						valueCache.put(key, value);
						putCachedValue(key, value);
					}
					// Returns whatever decrypt produced, without falling back to defaultValue, and
					// caches it only when it is non-empty.
					return (String)value;
				}
			}
		}
		return defaultValue;
	};

	public String getValue(String key, String defaultValue,boolean encrypt){
		Object value = getCachedValue(key);
		if(TextUtils.isEmpty((String)value)){
			value = valueCache.get(key);
		}
		if(value != null){
			return (String)value;
		}
		else if(encrypt){
			return getValue(key, defaultValue);
		}
		else{
			return super.getValue(key, defaultValue);
		}
	};

	@Override
	public void onSharedPreferenceChanged(SharedPreferences pre, String key) {
		// Only removals and a clear of the whole file (null key) clear caches. Changes made by
		// another instance leave stale values here.
		if(key == null){
			valueCache.clear();
			accessToken = null;
			userId = null;
			merchantCode = null;
		}
		else if(!pre.contains(key)){
			try{
				// A null value passes every cast in putCachedValue and clears the matching field.
				putCachedValue(key,null);
				valueCache.remove(key);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public SPUtils putValue(String key, Boolean value) {

		// Caches are updated before the encrypted value is staged in the parent's reused editor;
		// nothing reaches the file until commit is called.
		valueCache.put(key, value);
		putCachedValue(key, value);
		return super.putValue(key, cipher.encrypt(value));
	}

	public SPUtils putValue(String key, Boolean value,boolean encrypt) {

		valueCache.put(key, value);
		putCachedValue(key, value);
		// With encrypt true, the plain value goes through the encrypting overload above, which
		// caches it again; with false, the parent stores it as a plain boolean.
		if(encrypt)
		  return  putValue(key, value);
		else
		  return super.putValue(key, value);
	}
	@Override
	public SPUtils putValue(String key, Integer value) {
		valueCache.put(key, value);
		putCachedValue(key, value);
		return super.putValue(key, cipher.encrypt(value));
	}

	public SPUtils putValue(String key, Integer value,boolean encrypt) {
		valueCache.put(key, value);
		putCachedValue(key, value);
		if(encrypt)
			return  putValue(key, value);
		else
			return super.putValue(key, value);
	}
	@Override
	public SPUtils putValue(String key, Long value) {
		valueCache.put(key, value);
		putCachedValue(key, value);
		return super.putValue(key, cipher.encrypt(value));
	}

	public SPUtils putValue(String key, Long value,boolean encrypt) {
		valueCache.put(key, value);
		putCachedValue(key, value);
		if(encrypt)
			return  putValue(key, value);
		else
			return super.putValue(key, value);
	}

	@Override
	public SPUtils putValue(String key, String value) {
		valueCache.put(key, value);
		putCachedValue(key, value);
		return super.putValue(key, cipher.encrypt(value));
	}

	/**
	 * Like the other overloads, putCachedValue is called directly here, so a cached token or
	 * merchant code follows the new value.
	 */
	public SPUtils putValue(String key, String value,boolean encrypt) {
		valueCache.put(key, value);
		putCachedValue(key, value);
		if(encrypt)
			return  putValue(key, value);
		else
			return super.putValue(key, value);
	}


	@Override
	public boolean setValue(String key, Boolean value) {
		// Unlike putValue, the parent's setValue takes a fresh editor and commits at once,
		// returning commit's result, while the caches are updated even if that commit fails.
		valueCache.put(key, value);
		putCachedValue(key, value);
		return super.setValue(key, cipher.encrypt(value));
	}

	public boolean setValue(String key, Boolean value,boolean encrypt) {
		valueCache.put(key, value);
		putCachedValue(key, value);
		if(encrypt)
			return setValue(key, value);
		else
			return  super.setValue(key, value);
	}

	@Override
	public boolean setValue(String key, Integer value) {
		valueCache.put(key, value);
		putCachedValue(key, value);
		return super.setValue(key, cipher.encrypt(value));
	}

	public boolean setValue(String key, Integer value,boolean encrypt) {
		valueCache.put(key, value);
		putCachedValue(key, value);
		if(encrypt)
			return setValue(key, value);
		else
			return  super.setValue(key, value);
	}

	@Override
	public boolean setValue(String key, Long value) {
		valueCache.put(key, value);
		putCachedValue(key, value);
		return super.setValue(key, cipher.encrypt(value));
	}


	public boolean setValue(String key, Long value,boolean encrypt) {
		valueCache.put(key, value);
		putCachedValue(key, value);
		if(encrypt)
			return setValue(key, value);
		else
			return  super.setValue(key, value);
	}
	@Override
	public boolean setValue(String key, String value) {

		valueCache.put(key, value);
		putCachedValue(key, value);
		return super.setValue(key, cipher.encrypt(value));
	}

	/**
	 * Follows the same flag choice as the other setValue overloads: encrypted and committed, or
	 * committed as plain text.
	 */
	public boolean setValue(String key, String value,boolean encrypt) {

		valueCache.put(key, value);
		putCachedValue(key, value);
		if(encrypt)
			return setValue(key, value);
		else
			return  super.setValue(key, value);
	}

}
