package printer;

import printer4.BaseCallback;

/**
 * 打印监听器
 * 
 *
 */
public interface PrintListener extends BaseCallback{

	/****
	 * 打印结果回调
	 * @param result 打印结果
	 */
	void onPrintResult(int result); 
}
