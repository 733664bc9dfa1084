/*
 * Pairs a user update monitor with an int kind; ContactManager keeps these in its lists, and
 * equality is by instance.
 */
package app;

import com.ss.android.ugc.aweme.im.saas.host.api.im.contact.ISaasUserUpdateMonitor;

/**
 * A contact (kind 2) or user (kind 1) update listener of one user update monitor.
 */
public final class UpdateListener {
    public final ISaasUserUpdateMonitor monitor;
    public final int kind;

    public UpdateListener(ISaasUserUpdateMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }
}
