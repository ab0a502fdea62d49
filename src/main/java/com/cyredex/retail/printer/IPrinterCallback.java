package com.cyredex.retail.printer;

/**
 * Reports the outcome of a print command.
 */
public interface IPrinterCallback {
    /**
     * 打印后返回的结果
     *
     * @param isOK           是否成功
     * @param resultCode     命令执行后结果码， 0 - 成功
     * @param resultMessage  成功时为空，否则为错误文本消息
     */
    void onCallback(boolean isOK, String resultCode, String resultMessage);

}
