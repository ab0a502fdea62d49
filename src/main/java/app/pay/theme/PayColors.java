/*
 * Color values for the payment screens, packed as Android ARGB ints, plus a text color list for
 * the submit button that switches color while pressed.
 */
package app.pay.theme;

import android.content.res.ColorStateList;
import android.graphics.Color;

public class PayColors {
    /**
     * Color.rgb sets alpha to 255, so every rgb value here is fully opaque.
     */
    public static final int TITLE_COLOR = Color.rgb(0, 70, 132);
    public static final int BG_SYNTH_PAY_COLOR = Color.rgb(0xef, 0xef, 0xef);

    public static final int WHITE = Color.rgb(0xff, 0xff, 0xff);
    public static final int BLACK = Color.BLACK;
    public static final int GRAY_TEXT = Color.rgb(0x66, 0x66, 0x66);
    public static final int FG_TXT_MONEY = Color.rgb(0xff, 0x7f, 0x27);
    public static final int HEADER_TITLE_COLOR = Color.rgb(0x33, 0x33, 0x33);


    public static final int EDITTEXT_STROKE = Color.rgb(0xa4, 0xa0, 0x9b);
    public static final int EDITTEXT_SOLID = Color.rgb(0xf6, 0xf5, 0xf4);

    public static final int CASH_BG = Color.rgb(0xff, 0x89, 0x00);
    /**
     * Alpha is 0, so this color draws nothing.
     */
    public static final int TRANS_TRANSPARENT = Color.argb(0,0,0,0);

    public static final int DIVIDE_LINE = Color.rgb(0xb2, 0xb2, 0xb2);
    public static final int BG_KEYBOARD_PRESSED = Color.rgb(0xee,0xee,0xee);

    public static final int HEADER_STROKE = Color.rgb(0xd3, 0xd0, 0xcb);
    public static final int HEADER_SOLID = Color.rgb(0xfa, 0xfa, 0xf9);

    public static final int SUBMIT = Color.rgb(0x00, 0x98, 0x2a);
    public static final int SUBMIT_PRESSED = Color.rgb(0x00, 0x81, 0x22);
    public static final int SUBMIT_DISABLE = Color.rgb(0xD0, 0xCC, 0xC7);

    public static final int SUBMIT_TEXT = Color.WHITE;
    /**
     * Pressed submit text uses the same value as the disabled button fill.
     */
    public static final int SUBMIT_TEXT_PRESSED = SUBMIT_DISABLE;

    public static ColorStateList getSubmitTextColor(){
        // Android picks the first state set that matches, so the empty set, which matches any
        // state, must stay last; a pressed button gets SUBMIT_TEXT_PRESSED and any other gets
        // SUBMIT_TEXT.
        return new ColorStateList(
                new int[][]{
                        new int[]{
                                android.R.attr.state_pressed
                        },
                        new int[]{
                        }
                },
                new int[]{
                        SUBMIT_TEXT_PRESSED,
                        SUBMIT_TEXT
                }
        );
    }
}
