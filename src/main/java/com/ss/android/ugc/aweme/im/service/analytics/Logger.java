/*
 * Final class Logger with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.service.analytics;

public final class Logger {
    public static final class Service {
    }
}
