/*
 * Final class AwemeCardManager with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.service.impl;

public final class AwemeCardManager {
    public static final class Service {
    }
}
