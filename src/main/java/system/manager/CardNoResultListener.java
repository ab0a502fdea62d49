package system.manager;

import android.os.Bundle;

import printer4.BaseCallback;

/**
 * 获取金融卡卡号回调接口
 */
public interface CardNoResultListener extends BaseCallback {
	
	/**
	 * 获取卡号结果
	 */
	public  void onGetCardNoResult(int resultCode, Bundle data);
}
