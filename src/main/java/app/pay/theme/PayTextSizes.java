/*
 * Fixed text sizes as plain floats; their unit depends on how callers apply them to views.
 */
package app.pay.theme;

public class PayTextSizes {
    public static final float CURRENCY_SIZE = 25f;
    public static final float NUM_TEXT_SIZE = 30f;
    public static final float PAY_MONEY_SIZE = 35f;
    public static final float ITEM_TEXT_SIZE = 13f;

    public static final float TITLE_SIZE = 20f;
    public static final float HEADER_TITLE_SIZE = 16f;
}
