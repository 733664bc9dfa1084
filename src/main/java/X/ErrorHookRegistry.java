/*
 * A copy-on-write list, so hooks can be added while another thread iterates them.
 */
package X;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Error hooks of the hybrid SDK.
 */
public final class ErrorHookRegistry {
    public static final List<HybridHookListener> errorHooks = new CopyOnWriteArrayList<>();

    private ErrorHookRegistry() {
    }
}
