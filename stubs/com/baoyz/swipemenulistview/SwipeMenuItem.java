// Stand-in for the SwipeMenuListView library (not served by the registry): one button of a swipe menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** Built as the TextView shown in the menu; the setters style it at once. */
public class SwipeMenuItem {

    final TextView view;
    int width;

    public SwipeMenuItem(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
    }

    /** A colour resource. */
    public void setBackground(int colorRes) {
        view.setBackgroundResource(colorRes);
    }

    public void setTitle(String title) {
        view.setText(title);
    }

    /** In sp. */
    public void setTitleSize(int size) {
        view.setTextSize(size);
    }

    public void setTitleColor(int color) {
        view.setTextColor(color);
    }

    /** In pixels. */
    public void setWidth(int width) {
        this.width = width;
    }
}
