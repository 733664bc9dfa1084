/*
 * One volatile slot for the event config, null until the SDK start assigns it.
 */
package X;

/**
 * The governance event switch the hybrid SDK was started with.
 */
public final class GovFlags {
    public static volatile InitConfig.GovEventConfig config;

    private GovFlags() {
    }
}
