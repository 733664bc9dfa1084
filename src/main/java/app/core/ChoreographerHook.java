/*
 * Holds process-wide static state for frame tracing, plus a one-time reflective call made through
 * HeliosApiHook. installHook takes a lock from a lazily computed value, then a Method and an
 * argument array from two more. Inside the lock it invokes the method on the array's first
 * element, and the hook's preInvoke can veto that real call. LooperPrinter reads and clears
 * tracing and reads frameStartNanos. The other lazy values are public and are each computed on
 * their first getValue.
 */
package app.core;

import android.view.Choreographer;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;

import java.lang.reflect.Method;

public final class ChoreographerHook {

    /**
     * LooperPrinter swaps in the launch time only when this is 0, so the initial -1 is passed
     * through as the offset.
     */
    public static long frameStartNanos = -1L;

    public static boolean initialized;

    public static void installHook() {
        // Read without the lock, and set only after the reflective call finishes without throwing,
        // so a failed attempt is tried again on the next call.
        if (initialized) return;

        try {

            synchronized (lock.getValue()) {
                Method method = (Method) invokeMethodLazy.getValue();
                if (method != null) {
                    Object[] args = (Object[]) hookArgs.getValue();
                    Object target;
                    if (args != null) {
                        // The first element of the lazily computed array is the receiver. With no
                        // array the call is made on null, which Method.invoke accepts only for a
                        // static method.
                        target = args[0];
                    } else {
                        target = null;
                    }
                    Object[] invokeArgs = {-1, nullPlaceholder, null};
                    HeliosApiHook hook = new HeliosApiHook();
                    Object[] hookParams = {target, invokeArgs};
                    ExtraInfo info = new ExtraInfo(true, "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;",
                            "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcoOl/pzWW/1seJCwusr3Y3G4WpWWyFtqjT8B0bNEnC/ctfyWhzo=");
                    // When preInvoke reports intercept, the real Method.invoke is skipped and
                    // postInvoke gets a null result and false. Otherwise it gets the real return
                    // value and true.
                    if (hook.preInvoke(110000, "java/lang/reflect/Method", "invoke", method, hookParams,
                            "java.lang.Object", info).intercept) {
                        hook.postInvoke(null, 110000, "java/lang/reflect/Method", "invoke", method, hookParams,
                                info, false);
                    } else {
                        hook.postInvoke(method.invoke(target, invokeArgs), 110000, "java/lang/reflect/Method",
                                "invoke", method, hookParams, info, true);
                    }
                }

                // Set even when the Method resolved to null, so later calls return at once.
                initialized = true;
            }

        } catch (Exception e) {
            // Any failure is only printed and leaves initialized false, including an invoked
            // method's own exception wrapped in InvocationTargetException.
            e.printStackTrace();
        }
    }

    public static final LazyValue choreographer = LazyFactory.lazy(new ChoreographerProvider());
    public static Choreographer getChoreographer() {
        return (Choreographer) choreographer.getValue();
    }

    public static final LazyValue lock = LazyFactory.lazy(new LockReader());

    public static final LazyValue hookArgs = LazyFactory.lazy(new CallbackQueuesReader());

    public static final LazyValue frameMetricsLazy =
            LazyFactory.lazy(new FrameInfoReader());

    public static final LazyValue vsyncLazy =
            LazyFactory.lazy(new DisplayEventReceiverReader());

    /**
     * LooperPrinter clears this on the first dispatch-start line it sees while the flag is true,
     * so each time it is set yields at most one listener dispatch.
     */
    public static boolean tracing = false;

    public static final LazyValue hookMethodLazy = LazyFactory.lazy(new FrameVsyncReader());
    public static final LazyValue invokeMethodLazy = LazyFactory.lazy(new CallbackMethodLookup());

    public static final LaunchTimeInitializer nullPlaceholder = LaunchTimeInitializer.INSTANCE;
}
