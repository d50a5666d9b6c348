/*
 * Scales UI sizes against a 720×1280 reference screen, taking the smaller of the width and height
 * ratios so a size fits both axes. The screen size comes from SurecallApplication's context, so
 * onCreate must have run first.
 */
package net.mitenex.app.surecallmanager.app;

import android.content.Context;

/**
 * 该类用于各种常量获取
 */
public class AppUtil {

    public static int getDisplayWidht(){
        Context context = SurecallApplication.getContext();
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(){
        Context context = SurecallApplication.getContext();
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * get text size (25.0f)
     *
     * @return : text size int
     */
    public static int getTextSize() {
        // On a 1080×1920 screen both ratios are 1.5, so 25 × 1.5 = 37.5 rounds to 38. On 1080×1280
        // the smaller ratio, 1.0, gives 25.
        return Math.round(Math.min(getDisplayWidht() / 720.0f, getDisplayHeight() / 1280.0f) * 25.0F);
    }

    /**
     * get text width (55.0f)
     *
     * @return int :text width
     */
    public static int getTextWidth() {
        return Math.round((Math.min(getDisplayWidht() / 720.0f, getDisplayHeight() / 1280.0f) * 55.0f));
    }
}
