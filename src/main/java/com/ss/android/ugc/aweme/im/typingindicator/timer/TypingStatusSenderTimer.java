/*
 * Final class TypingStatusSenderTimer with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.typingindicator.timer;

public final class TypingStatusSenderTimer {
    public static final class Service {
    }
}
