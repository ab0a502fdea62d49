package galvifen;

import printer4.BaseCallback;

/**
 * WIFI探针信息返回回调。
 */
public interface StaProbeCallback extends BaseCallback {
    /**
     * 探针信息返回回调方法原型。
     *
     * @param mac  丢包信息的mac地址
     * @param info 探针信息
     * @param time 探针信息发送时的时间戳
     */
    public void getWiFiProbeOfSta(String mac, String info, long time);
}
