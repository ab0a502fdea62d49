/*
 * Chinese display texts for the cashier screen: title, amount label, payment prompt, cash label
 * and currency sign.
 */
package app.pay.theme;

public class PayStrings {
    public static final String TITLE = "收银台";
    public static final String TRANS_AMOUNT = "交易金额:";
    public static final String SELECT_PAYMENT_METHOD = "请选择收款方式";
    public static final String CASH_PAY = "￥ 现金";
    public static final String CURRENCY = "￥";
}
