/*
 * Constant integer ids for payment screen views; each value differs from the others so lookups by
 * id stay unambiguous.
 */
package app.pay.theme;

public class ViewIds {
    public static final int RL_HEADER = 0x700003;
    public static final int TV_CASH = 0x700004;
    public static final int ET_MONEY = 0x700002;
    public static final int IV_PAY_ICON = 0x700005;
    public static final int TV_PAY_NAME = 0x700006;
    public static final int IV_BACK_ID = 0x700007;
}
