// Stand-in for the Calligrapher library (not served by the registry): sets a font from the assets on every TextView of a view tree.
package me.anwarshahriar.calligrapher;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Calligrapher {

    private final Activity activity;

    public Calligrapher(Activity activity) {
        this.activity = activity;
    }

    /** fontPath is a path in the assets. A missing font leaves the views as they are. Bold and italic stay. */
    public void setFont(View root, String fontPath) {
        Typeface font;
        try {
            font = Typeface.createFromAsset(activity.getAssets(), fontPath);
        } catch (RuntimeException missing) {
            return;
        }
        apply(root, font);
    }

    private static void apply(View view, Typeface font) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTypeface(font, text.getTypeface() == null ? Typeface.NORMAL : text.getTypeface().getStyle());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) apply(group.getChildAt(i), font);
        }
    }
}
