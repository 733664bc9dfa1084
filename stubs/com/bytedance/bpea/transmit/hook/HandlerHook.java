// Stand-in for ByteDance BPEA's handler/view-post hooks: forwards each call to the platform method it wraps.
package com.bytedance.bpea.transmit.hook;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class HandlerHook {
    private HandlerHook() {
    }

    public static Object getMessageObj(Object obj) {
        return obj;
    }

    public static boolean postAtFrontOfQueue(Handler handler, Runnable runnable) {
        return handler.postAtFrontOfQueue(runnable);
    }

    public static boolean sendMessageAtFrontOfQueue(Handler handler, Message message) {
        return handler.sendMessageAtFrontOfQueue(message);
    }

    public static boolean viewPost(View view, Runnable runnable) {
        return view.post(runnable);
    }

    public static boolean viewPostDelay(View view, Runnable runnable, long delayMillis) {
        return view.postDelayed(runnable, delayMillis);
    }

    public static boolean viewRemoveCallbacks(View view, Runnable runnable) {
        return view.removeCallbacks(runnable);
    }
}
