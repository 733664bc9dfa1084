/*
 * Reads the activity-status setting either as a nullable Boolean or as plain flags, and changes it
 * with a callback that runs on success.
 */
package com.ss.android.ugc.aweme.im.saas.host.api.im;

import kotlin.jvm.functions.Function0;

/**
 * The activity-status privacy setting as the IM side reads and changes it (IMPrivacySettings
 * implements it).
 */
public interface IIMPrivacySettings {
    void updateActivityStatus(int privacyStatus, Function0 onSuccess);

    void resetActivityStatus();

    /**
     * Returns a boxed Boolean, so the result may also be null.
     */
    Boolean getActivityStatus();

    boolean isActivityStatusOn();

    boolean isActivityStatusRestricted();
}
