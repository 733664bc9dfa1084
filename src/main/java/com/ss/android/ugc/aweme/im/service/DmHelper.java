/*
 * Final class DmHelper with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.service;

public final class DmHelper {
    public static final class Service {
    }
}
