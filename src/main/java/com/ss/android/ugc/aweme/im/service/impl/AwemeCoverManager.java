/*
 * Final class AwemeCoverManager with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.service.impl;

public final class AwemeCoverManager {
    public static final class Service {
    }
}
