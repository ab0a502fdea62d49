package pay;

import android.graphics.Bitmap;

/**
 * 常规交易配置信息。
 */

public interface PayItem {
    /**
     * 获取名称。
     *
     * @return 获取的名字。
     */
    public String getName();

    /**
     * 获取该项目的图标。
     *
     * @return 返回的图标。
     */
    public Bitmap getIcon();

    /**
     * 触发支付流程。调用该方法时启动商户支付的对应流程。
     */
    public void pay(String data);
}
