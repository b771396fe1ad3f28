/*
 * Converts dp to pixels with the display density, rounding to the nearest pixel (e.g. 16 dp at
 * density 2.75 gives 44 px), and gives a view's rectangle in screen coordinates.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

public class ScreenSizeUtils {

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Bounds of the view in screen pixels.
     */
    public static RectF calculeRectOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
