/*
 * Builds background drawables in code for the payment screens, using PayColors for fills and
 * DisplayUtils to turn dp radii into pixels. Divided items are two-layer LayerDrawables whose top
 * fill is inset 1 pixel on the right and bottom, so the DIVIDE_LINE layer beneath shows as a thin
 * edge. StateListDrawables choose between such layers by pressed and enabled state. Every call
 * returns new instances, so views never share drawable state.
 */
package app.pay.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import util.DisplayUtils;

public class PayDrawables {
    public static String BACK_ICON ="iVBORw0KGgoAAAANSUhEUgAAABsAAAAwCAYAAADgvwGgAAAABHNCSVQICAgIfAhkiAAAA7pJREFUWIW1mN1rlmUcxz/XXqrpnLWcw8zojU48i4hKzQSNLSlWRNiLER40qtOgjvsfig4yI6MXFrXoHcVKjKSkEqFXKEJNl3Nbm25rm/t08LsUm89z63Pv6XtyH9z3w+e5fu+/C+ostVG9XX1dPaR+qz6nXt9YZ1ACeoCHgVuBDmAh0A5cV09Qm3qn+qY66H81oR6rF2iBepv6RQXQGdULtlHdoY6pM9VgTXUA9QCbgBuBBUBDhc8GgJ9Lw9RW4KYMWksEQSUNAV8D/WVBLerN6kfqsSpWO5UDY5e6pRQow9arb6sjBT6aUL9SH1DbyoJ61G3qkfzvK2lY3ZNBy8pAFhuV4Q31j2oRl0E71d5SJ8o+WqW+dx4fTeYT9dYMOQu2Xn3N4jw6qe5XH5mPj7rUrerBAtONql+q96tXloFcaoT3VvX3AtCY+pn6lHpJGVCLukZ9Wf2zCmRWnTJayJNquQ6SfbRN/VudrgKbzCferC4pA2lWN6gvWRzeJ9Rv1MfUq9RK9bAQtFi9JYN+KwCdrgxPGz0s1QpqyaAX1L8KfDSj/qA+qy6qGZRha9UXLa51U0ZCP6ouLwvaqD5/HtNNqt+rT6hXW7YPGrXupwLQsNHun1HbS4My7EQ2UTUdMPJoYWlIVgPQCBTZfxwYzc95w/YCRwu+uQa4l2j/81ITsB3oAtYBlSpBB7AGaFYHgX0ppeHSRHWT+onRJoq67951nTHslIa1qt1G9R6tAptRx9X31fmZVF1i5NwH6kBBdA6o/epD6kW1MM7kTEppUN0BtAGzwGrgsgq/WUosDY3AcXVfSun4fE65OZt0osCHI+qHRpe4oBysVg36gTFgEXBDfs5VKzEJT+f379R+rCy1MwfNp+pQgQ+Pqm+p953Ph1XrXEppAPhY7QRmCD9V8mEn4d8GYEQ9kFIqt4sZa+uD6ufqPwU+HDJG8rsu1IfVgKfz8Bcj8Stpxpi0+ow1qrzUpUal2Z0jsZoOG6vuPXNPWEtvGiSitJ3oAKuJ5W9ux7givwM4qX6XUhqqCZZSmgUm1VeItOgAVgLNnLttLge6ibRQ3ZtSqr1FqUm9XL1b/dVI/Eo6Zcydr6pdUNw0i4AN+WQbgC3Eulsp8QEOAjuBvlLzREpp1rjXeJe4VAFYRZh07gFWAHec9V15GfNjb06LKWO+rKh6wJK6zEj8w0bi/z+wDGxSVxhz5R7Pndam1fF5X7oApJRm1CNAH3AxEfIriaCZBg4BP5aKxiIZtwPdwOPAtURO7gK2/wsk2ImeMDa1zQAAAABJRU5ErkJggg==";

    public static Drawable getCashBg(Context context) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(PayColors.CASH_BG);
        // dp2px scales the 5 dp radius by screen density, while the 1-pixel stroke width is not
        // scaled.
        bg.setCornerRadius(DisplayUtils.dp2px(context, 5f));
        bg.setStroke(1, PayColors.WHITE);
        return bg;
    }

    public static Drawable getEditTextBg(Context context){
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(PayColors.EDITTEXT_SOLID);
        // Same shape as the cash background but with a 10 dp radius and the edit-text stroke
        // color.
        drawable.setCornerRadius(DisplayUtils.dp2px(context, 10f));
        drawable.setStroke(1, PayColors.EDITTEXT_STROKE);
        return drawable;
    }

    public static Drawable getHeaderBg(Context context){
        // No corner radius is set, so the header background keeps square corners.
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(PayColors.HEADER_SOLID);
        drawable.setStroke(1, PayColors.HEADER_STROKE);
        return drawable;
    }

    public static Drawable getItemBg(Context context){
        GradientDrawable bg1 = new GradientDrawable();
        bg1.setColor(PayColors.DIVIDE_LINE);
        GradientDrawable bg2 = new GradientDrawable();
        bg2.setColor(PayColors.BG_KEYBOARD_PRESSED);
        final LayerDrawable pressedLayerDrawable = new LayerDrawable(new Drawable[]{
                bg1, bg2
        });
        // Arguments are index, left, top, right, bottom: layer 1 is drawn over layer 0 and stops 1
        // px short of the right and bottom edges, leaving a 1 px divider there.
        pressedLayerDrawable.setLayerInset(1, 0,0,1, 1);

        GradientDrawable normal1 = new GradientDrawable();
        normal1.setColor(PayColors.DIVIDE_LINE);
        GradientDrawable normal2 = new GradientDrawable();
        normal2.setColor(PayColors.WHITE);

        final LayerDrawable normalLayerDrawable = new LayerDrawable(new Drawable[]{
                normal1, normal2
        });
        normalLayerDrawable.setLayerInset(1, 0,0,1, 1);

        // Android uses the first state set that matches, so the pressed entry must come before the
        // empty catch-all entry, or the pressed look would never appear.
        final StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{
                android.R.attr.state_pressed
        }, pressedLayerDrawable);
        stateListDrawable.addState(new int[]{
        }, normalLayerDrawable);

        return stateListDrawable;
    }

    public static Drawable getItemDisableBg(Context context){
        // Same as the unpressed look of getItemBg but with no state list, so it looks the same
        // when pressed.
        GradientDrawable normal1 = new GradientDrawable();
        normal1.setColor(PayColors.DIVIDE_LINE);
        GradientDrawable normal2 = new GradientDrawable();
        normal2.setColor(PayColors.WHITE);

        final LayerDrawable normalLayerDrawable = new LayerDrawable(new Drawable[]{
                normal1, normal2
        });
        normalLayerDrawable.setLayerInset(1, 0,0,1, 1);

        return normalLayerDrawable;
    }

    public static Drawable getSubmitBg(Context context){
        GradientDrawable bg1 = new GradientDrawable();
        bg1.setColor(PayColors.DIVIDE_LINE);
        GradientDrawable bg2 = new GradientDrawable();
        bg2.setColor(PayColors.SUBMIT_PRESSED);
        final LayerDrawable pressedLayerDrawable = new LayerDrawable(new Drawable[]{
                bg1, bg2
        });
        pressedLayerDrawable.setLayerInset(1, 0,0,1, 1);

        GradientDrawable normal1 = new GradientDrawable();
        normal1.setColor(PayColors.DIVIDE_LINE);
        GradientDrawable normal2 = new GradientDrawable();
        normal2.setColor(PayColors.SUBMIT);

        final LayerDrawable normalLayerDrawable = new LayerDrawable(new Drawable[]{
                normal1, normal2
        });
        normalLayerDrawable.setLayerInset(1, 0,0,1, 1);

        GradientDrawable normal3 = new GradientDrawable();
        normal3.setColor(PayColors.DIVIDE_LINE);
        GradientDrawable normal4 = new GradientDrawable();
        normal4.setColor(PayColors.SUBMIT_DISABLE);

        final LayerDrawable disableLayerDrawable = new LayerDrawable(new Drawable[]{
                normal3, normal4
        });
        disableLayerDrawable.setLayerInset(1, 0,0,1, 1);
        // Order matters: pressed is tested first, then enabled, and the empty set catches the
        // rest, which is the disabled state.
        final StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{
                android.R.attr.state_pressed
        }, pressedLayerDrawable);
        // Example: an enabled, unpressed button has state {enabled}; the pressed entry fails and
        // this one matches, so it shows the SUBMIT fill with its divider edges.
        stateListDrawable.addState(new int[]{
                android.R.attr.state_enabled
        }, normalLayerDrawable);
        // Reached only when the view is neither pressed nor enabled, giving the SUBMIT_DISABLE
        // fill.
        stateListDrawable.addState(new int[]{
        }, disableLayerDrawable);

        return stateListDrawable;
    }

}
