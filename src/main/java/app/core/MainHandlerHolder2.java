package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler a stopped performance scene's frame samples are processed on.
 */
public final class MainHandlerHolder2 extends Handler {
    public static final MainHandlerHolder2 INSTANCE = new MainHandlerHolder2();

    private MainHandlerHolder2() {
        super(Looper.getMainLooper());
    }
}
