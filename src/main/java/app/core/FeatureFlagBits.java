/*
 * Process-wide bit mask, volatile so that writes on one thread are visible to readers on others.
 */
package app.core;

/** The feature bits the A/B common request sends (AbTestSyncManager ORs bit 8 in). */
public final class FeatureFlagBits {
    public static volatile long bits;
}
