/*
 * Image sizing values computed once from the system display metrics: a full-screen buffer size at
 * four bytes per pixel, plus fixed limits.
 */
package app.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ImageSizeConfig {
    public final static long MAX_CACHE_BYTES;
    public final static long screenBufferBytes;
    public final static int BYTES_PER_PIXEL;

    static {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // The product is computed in int and then widened. For example, 1080 by 2340 pixels gives
        // 10,108,800 bytes.
        screenBufferBytes = screenWidth * screenHeight * 4;

        BYTES_PER_PIXEL = 2;
        MAX_CACHE_BYTES = 20 * 1024 * 1024;
    }

    public static boolean enabled = false;
}
