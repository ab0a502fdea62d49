package payment;

import android.graphics.Bitmap;

/**
 * A selectable payment method with its display icon, its name and a pay action.
 */
public interface PayProvider {
	/**
	 * 获取图标
	 * 
	 * @return 图标
	 */
	Bitmap getIcon();

	/**
	 * 获取名称
	 * 
	 * @return 名称
	 */
	String getName();

	/**
	 * 使用transData进行支付
	 * 
	 * @param transData
	 *            交易数据
	 */
	void pay(String transData);
}
