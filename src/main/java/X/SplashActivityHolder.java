/*
 * A mutable holder with one Activity field, null until assigned.
 */
package X;

import android.app.Activity;

/** Holds the splash ad screen that shows the current splash ad, once it is created. */
public final class SplashActivityHolder {
    public Activity activity;
}
