package app.update;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface the store calls back on to report check results, progress and state changes.
 */
public interface UpdateCallback extends IInterface
{
	/**
	 * 检测应用更新结果回调
	 * @param packageName	应用名
	 * @param retCode	结果码
	 * @param retMsg	结果信息
	 */
	void onCheckUpdateResult(String packageName, int retCode, String retMsg) throws RemoteException;
	/** 
	 * 下载进度回调
	 * @param packageName	应用名
	 * @param progress	进度
	 */
	void onProgress(String packageName, int progress) throws RemoteException;
	/**
	 * 下载状态变更回调
	 * @param packageName 应用名
	 * @param state	状态，比如下载中，下载完成，安装中等，具体状态参考 @link UpdateState
	 */
	void onStateChanged(String packageName, int state) throws RemoteException;
}
