/*
 * Holds two volatile flags that are seen at once across threads; a true flag marks its refresh as
 * already scheduled.
 */
package common;

/**
 * The account service's delayed user and config refreshes are each scheduled once per process.
 */
public final class DelayedRefreshFlags {
    public static volatile boolean userRefreshScheduled;
    public static volatile boolean configRefreshScheduled;

    private DelayedRefreshFlags() {
    }
}
