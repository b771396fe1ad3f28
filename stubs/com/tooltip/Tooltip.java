// Stand-in for the Tooltip library (not served by the registry): a text bubble shown in a PopupWindow above or below a view.
package com.tooltip;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {

    private final PopupWindow popup;

    private Tooltip(Builder builder) {
        View anchor = builder.anchor;
        TextView text = new TextView(anchor.getContext());
        text.setTextColor(0xFFFFFFFF);
        // The library's Builder takes a style resource whose attributes style the whole tooltip.
        // This stub uses it only as the text appearance of the label.
        if (builder.style != 0) text.setTextAppearance(builder.style);
        if (builder.typeface != null) text.setTypeface(builder.typeface);
        text.setText(builder.text);
        int pad = Math.round(8 * anchor.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(builder.cornerRadius);
        text.setBackground(background);
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A touch outside closes it only when cancelable.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(builder.cancelable);
        if (builder.dismissOnClick) text.setOnClickListener(v -> popup.dismiss());

        text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        int x = at[0] + (anchor.getWidth() - text.getMeasuredWidth()) / 2;
        int y = builder.gravity == Gravity.TOP ? at[1] - text.getMeasuredHeight() : at[1] + anchor.getHeight();
        // No arrow is drawn, and the popup is placed once from the anchor's current screen
        // position. The library's tooltip points at the anchor with an arrow.
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    /** Collects the look and the text; show() opens the tooltip. Gravity.TOP puts it above the view, anything else below. */
    public static class Builder {

        private final View anchor;
        private final int style;
        private Typeface typeface;
        private boolean cancelable;
        private boolean dismissOnClick;
        private float cornerRadius;
        private int backgroundColor = 0xFF333333;
        private int gravity = Gravity.BOTTOM;
        private CharSequence text;

        /** style: a text appearance for the tooltip's text, or 0. */
        public Builder(View anchor, int style) {
            this.anchor = anchor;
            this.style = style;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Tooltip show() {
            return new Tooltip(this);
        }
    }
}
