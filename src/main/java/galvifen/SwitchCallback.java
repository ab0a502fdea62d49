package galvifen;

import printer4.BaseCallback;

/**
 * wifi探针开关回调。
 */
public interface SwitchCallback extends BaseCallback {
    /**
     * 开关回调方法的原型。通过该方法返回成功或失败的标识。
     *
     * @param statusCode 状态标识码
     * @param message    操作结果信息
     */
    public void swich(int statusCode, String message);
}
