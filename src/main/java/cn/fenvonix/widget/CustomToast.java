/*
 * Shows a short toast in the center of the screen, using a custom layout with the message text and
 * an icon for its kind.
 */
package cn.fenvonix.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast with an icon for its kind (WRONG or PROMPT) beside the message.
 */
public class CustomToast {

    /**
     * Only WRONG selects the error icon; PROMPT and any other value show the prompt icon.
     */
    public static final int WRONG = 0;
    public static final int PROMPT = 1;

    public static void showToast(Context context, String text, int type) {
        // Inflated with no parent, so the root layout's own layout parameters are not applied. A
        // null text is shown as an empty string.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_toast, null);
        ((TextView) view.findViewById(R.id.widget_toast_text)).setText(text == null ? "" : text);
        ((ImageView) view.findViewById(R.id.widget_toast_icon))
                .setImageResource(type == WRONG ? R.drawable.widget_toast_wrong : R.drawable.widget_toast_prompt);
        // The Toast is built on the application context rather than the context passed in.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
