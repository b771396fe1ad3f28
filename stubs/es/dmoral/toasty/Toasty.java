// Stand-in for the Toasty library (not served by the registry): Toasts coloured by kind, with an optional icon.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** Each returns the Toast, not shown yet; its text stays the Toast's own text. */
public class Toasty {

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        // The icons are platform drawables rather than the library's own icons.
        return make(context, message, duration, withIcon ? android.R.drawable.ic_delete : 0, Color.parseColor("#D50000"));
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, withIcon ? android.R.drawable.checkbox_on_background : 0, Color.parseColor("#388E3C"));
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, withIcon ? android.R.drawable.ic_dialog_alert : 0, Color.parseColor("#FFA900"));
    }

    private static Toast make(Context context, CharSequence message, int duration, int icon, int color) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setCompoundDrawablePadding(pad / 2);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(pad * 2);
        view.setBackground(background);
        toast.setView(view);
        return toast;
    }
}
