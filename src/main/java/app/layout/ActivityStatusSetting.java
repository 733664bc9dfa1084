/*
 * Two calls on one setting: a check against its default and a restore to it.
 */
package app.layout;

/**
 * A stored activity-status setting as IMPrivacySettings resets it: reset only when it differs from
 * its default.
 */
public interface ActivityStatusSetting {
    boolean isDefault();

    void reset();
}
