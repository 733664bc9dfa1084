/*
 * Eagerly created single ApmDelegate for the process; the private constructor blocks instances.
 */
package app.core;

import com.bytedance.apm.internal.ApmDelegate;

/**
 * The process's APM delegate.
 */
public final class ApmDelegateHolder {
    public static final ApmDelegate INSTANCE = new ApmDelegate();

    private ApmDelegateHolder() {
    }
}
