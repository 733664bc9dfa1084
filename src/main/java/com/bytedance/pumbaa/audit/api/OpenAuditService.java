/*
 * A process-wide on/off flag behind one shared instance. The volatile field makes a setEnabled
 * call visible to readers on other threads without locking.
 */
package com.bytedance.pumbaa.audit.api;

/**
 * The open-API audit switch the API calling invoker asks after each monitored call; off until the
 * host turns it on.
 */
public final class OpenAuditService {
    private static final OpenAuditService INSTANCE = new OpenAuditService();

    private volatile boolean enabled;

    public static OpenAuditService getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
