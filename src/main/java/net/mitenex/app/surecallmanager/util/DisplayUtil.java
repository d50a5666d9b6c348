/*
 * Static helpers that turn dp values and theme dimensions into pixels using the context's display
 * metrics. They also read the display's pixel size and test for an extra-large screen.
 */
package net.mitenex.app.surecallmanager.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen sizes in pixels.
 */
public class DisplayUtil {

    public static int dpToPx(Context context, int dp) {
        // Rounded to the nearest pixel; for example, 16 dp at density 2.0 gives 32 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The theme's action bar height, or 0 when the theme gives none.
     */
    public static int getActionBarHeight(Context context) {
        TypedValue typedValue = new TypedValue();
        // Passing true makes resolveAttribute follow references down to the final dimension value.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static Point getDisplayPixelSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean isXLarge(Context context) {
        // Compares the masked size class with >=, so XLARGE itself counts.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }
}
