package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler performance recorders post their timeouts to.
 */
public final class MainHandler2 {
    public static final MainHandler2 INSTANCE = new MainHandler2();

    public final Handler handler = new Handler(Looper.getMainLooper());
}
