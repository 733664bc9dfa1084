/*
 * Wraps one ISaasUserUpdateMonitor; without equals, two wrappers of the same monitor count as
 * different listeners.
 */
package app;

import com.ss.android.ugc.aweme.im.saas.host.api.im.contact.ISaasUserUpdateMonitor;

/**
 * The follow-status listener of one user update monitor.
 */
public final class FollowListener {
    public final ISaasUserUpdateMonitor monitor;

    public FollowListener(ISaasUserUpdateMonitor monitor) {
        this.monitor = monitor;
    }
}
