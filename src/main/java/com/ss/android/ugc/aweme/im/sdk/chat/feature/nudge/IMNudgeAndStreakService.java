/*
 * Final class IMNudgeAndStreakService with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.feature.nudge;

public final class IMNudgeAndStreakService {
    public static final class Service {
    }
}
