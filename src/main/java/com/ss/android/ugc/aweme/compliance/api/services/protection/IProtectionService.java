/*
 * Declares mostly reads of the user's protection state (teen and restricted mode status codes and
 * flags, identity code, screen-time limits, schedule breaks), plus a few setters and a sync call.
 */
package com.ss.android.ugc.aweme.compliance.api.services.protection;

import X.RestrictModeCallback;

import com.ss.android.ugc.aweme.compliance.api.model.ScheduleBreakSettings;
import com.ss.android.ugc.aweme.compliance.api.model.UserNightScreenTimeSettings;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.Map;

/**
 * Teen (restricted) mode, screen time and family pairing state of the user.
 */
public interface IProtectionService {
    /**
     * Takes the same UserNightScreenTimeSettings type that
     * IDigitalWellbeingService.getNightScreenTime returns.
     */
    void setNightScreenTimeSettings(UserNightScreenTimeSettings settings);

    int getTeenModeStatus();

    Map<String, String> getTeenModeParams();

    boolean isTeenModeActive();

    void setRestrictModePassword(boolean enable);

    int getIdentityCode();

    boolean hasContentMask(Aweme aweme);

    boolean isRestrictModeSelf();

    void setRestrictModeSelf(boolean enable);

    int getRemainingScreenTime();

    boolean isTimeLockEnabled();

    int getRestrictModeStatus();

    void syncTeenModeState();

    boolean hasRestrictModePassword();

    int getScreenTimeLimit();

    boolean isFeatureEnabled();

    /**
     * The outcome comes back through RestrictModeCallback, not a return value; the boolean says
     * whether to close restricted mode after a password change.
     */
    void checkRestrictMode(RestrictModeCallback callback, boolean closeRestrictModeAfterPasswordChanged);

    ScheduleBreakSettings getScheduleBreakSettings();
}
