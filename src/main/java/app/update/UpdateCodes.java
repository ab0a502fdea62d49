package app.update;

/**
 * Result codes from an update check; failures are negative except the server-exception code, which
 * is positive 4.
 */
public class UpdateCodes {
    /**
     * 升级失败 网络错误
     */
    public static final int CODE_FAILED_NETWORK = -1;
    /**
     * 升级失败 未安装
     */
    public static final int CODE_FAILED_UNINSTALLED = -2;
    /**
     * 升级失败 APP未注册
     */
    public static final int CODE_FAILED_UNREGISTERED = -3;
    /**
     * 升级失败 服务器异常
     */
    public static final int CODE_FAILED_SERVER_EXCEPTION = 4;
    /**
     * 获取更新成功 需升级安装
     */
    public static final int CODE_GET_UPDATE = 1;
    /**
     * 无需更新
     */
    public static final int CODE_NO_UPDATE = 2;
}
