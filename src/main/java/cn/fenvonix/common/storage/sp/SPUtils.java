package cn.fenvonix.common.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * SharedPreferences (sp) 工具类，方便获取SP 的相对接口
 *
 */
public class SPUtils {
	public static final String SHARED_PREFERENCES_NAME = "SP_STORAGE";
	/**
	 * The value 0 is hard-coded, so it does not depend on the Context constant at compile time.
	 */
	public static final int  SHARED_PREFERENCES_MODE = 0;// 即 Context.MODE_PRIVATE
	
	/**
	 * This field is never assigned anywhere in this class.
	 */
	public SPUtils cachedInstance = null;
	
	
	public SharedPreferences preferences;
    public Editor editor;
	
	/**
	 * create a SP process with the default name and mode.
	 * @param context
	 */
	public SPUtils(Context context){
		this(context,SHARED_PREFERENCES_NAME,SHARED_PREFERENCES_MODE);
	}
	
	/**
	 * create a SP process with a specific name.
	 * @param context
	 * @param preferenceName
	 */
	public SPUtils(Context context,String preferenceName){
		this(context,preferenceName,SHARED_PREFERENCES_MODE);
	}
	/**
	 * create a SP process with a specific name.
	 * @param context
	 * @param preferenceName
	 * @param preferenceMode
	 */
	public SPUtils(Context context,String preferenceName, int preferenceMode){
		// With a null context, preferences stays null. The getters then throw
		// NullPointerException, while the put, set and commit methods return false or do nothing.
		if(context != null)
			preferences = context.getSharedPreferences(preferenceName, preferenceMode);
	}
	/**
	 * commit any modification to the sp process.
	 * @return
	 */
	public boolean commit(){
		// Reuses the cached editor, so the pending putValue changes are the ones written.
		Editor editor = getSharedPreferencesEditor(true);
		if(editor != null){
			return editor.commit();
		}
		
		return false;
	}
	/**
	 * 获取到SharedPreferences
	 * @return
	 */
	public SharedPreferences getSharedPreferences(){
		return preferences;
	}
	
	
	/**
	 * forceCache true reuses one shared editor, which accumulates putValue calls until commit.
	 * false replaces it with a fresh editor, which leaves earlier uncommitted puts on the
	 * discarded one.
	 */
	public Editor getSharedPreferencesEditor(boolean forceCache) {
		if (preferences != null) {
			if (editor == null || !forceCache) {
				editor = preferences.edit();
			}
		}
		return editor;
	} // end of getSharedPreferencesEditor()
	
	
	
	/**
	 * get the boolean value under the specific key , if there is no value
	 * under the key,thedefaultValue will be used in stead.
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public Boolean getValue(String key,Boolean defaultValue){
		// A null defaultValue is auto-unboxed here and throws NullPointerException. The same holds
		// for the Integer and Long overloads.
		return preferences.getBoolean(key, defaultValue);
	}
	/**
	 * get the integer value under the specific key , if there is no value
	 * under the key,thedefaultValue will be used in stead.
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public Integer getValue(String key,Integer defaultValue){
		return preferences.getInt(key, defaultValue);
	}
	/**
	 * get the long integer value under the specific key , if there is no value
	 * under the key,thedefaultValue will be used in stead.
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public Long getValue(String key,Long defaultValue){
		return preferences.getLong(key, defaultValue);
	}
	/**
	 * get the string value under the specific key , if there is no value
	 * under the key,thedefaultValue will be used in stead.
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public String getValue(String key,String defaultValue){
		return preferences.getString(key, defaultValue);
	}
	/**
	 * 临时存储一个 boolean 值在内存中（此值不会被提交到文件中 ，以提高存储性能）
	 * @param key 
	 * @param value  
	 * @return
	 */

	public SPUtils putValue(String key,Boolean value){
		Editor editor = getSharedPreferencesEditor(true);
		if(editor != null){
			editor.putBoolean(key,value);
		}
		return this;
	}
	/**
	 * 临时存储一个 integer 值在内存中（此值不会被提交到文件中 ，以提高存储性能）
	 * @param key 
	 * @param value  
	 * @return
	 */
	public SPUtils putValue(String key,Integer value){
		Editor editor = getSharedPreferencesEditor(true);
		if(editor != null){
			editor.putInt(key,value);
		}
		return this;
	}
	/**
	 * 临时存储一个 long 值在内存中（此值不会被提交到文件中 ，以提高存储性能）
	 * @param key 
	 * @param value  
	 * @return
	 */
	public SPUtils putValue(String key,Long value){
		Editor editor = getSharedPreferencesEditor(true);
		if(editor != null){
			editor.putLong(key,value);
		}
		return this;
	}
	/**
	 * 临时存储一个 string 值在内存中（此值不会被提交到文件中 ，以提高存储性能）
	 * @param key 
	 * @param value  
	 * @return
	 */
	public SPUtils putValue(String key,String value){
		Editor editor = getSharedPreferencesEditor(true);
		if(editor != null){
			editor.putString(key,value);
		}
		return this;
	}
	/**
	 * 永久存储一个 boolean 值在内存和文件中 (立刻生效，此方法可能会短暂停止UI线程)
	 * @param key 
	 * @param value  
	 * @return
	 */
	
	public boolean setValue(String key,Boolean value){
		boolean ret = false;
		// A fresh editor is used, so commit writes only this key. Any pending putValue edits are
		// dropped from the cached editor.
		Editor editor = getSharedPreferencesEditor(false);
		if (editor != null) {
			editor.putBoolean(key, value);
			ret = editor.commit();
		}
		return ret;
	}
	/**
	 * 永久存储一个integer 值在内存和文件中 (立刻生效，此方法可能会短暂停止UI线程)
	 * @param key 
	 * @param value  
	 * @return
	 */
	
	public boolean setValue(String key,Integer value){
		boolean ret = false;
		Editor editor = getSharedPreferencesEditor(false);
		if (editor != null) {
			editor.putInt(key, value);
			ret = editor.commit();
		}
		return ret;
	}
	/**
	 * 永久存储一个 long 值在内存和文件中 (立刻生效，此方法可能会短暂停止UI线程)
	 * @param key 
	 * @param value  
	 * @return
	 */
	
	public boolean setValue(String key,Long value){
		boolean ret = false;
		Editor editor = getSharedPreferencesEditor(false);
		if (editor != null) {
			editor.putLong(key, value);
			ret = editor.commit();
		}
		return ret;
	}
	/**
	 * 永久存储一个 string 值在内存和文件中 (立刻生效，此方法可能会短暂停止UI线程)
	 * @param key 
	 * @param value  
	 * @return 操作结果
	 */
	
	public boolean setValue(String key,String value){
		boolean ret = false;
		Editor editor = getSharedPreferencesEditor(false);
		if (editor != null) {
			editor.putString(key, value);
			ret = editor.commit();
		}
		return ret;
	}

}
