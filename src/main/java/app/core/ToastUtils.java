package app.core;

public final class ToastUtils {
    /** A pixel size rounded to the nearest whole pixel. */
    public static int limit(float px) {
        return Math.round(px);
    }
}
