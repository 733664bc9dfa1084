/*
 * Final class AmbientDataSourceHelper with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.service.alphavideo;

public final class AmbientDataSourceHelper {
    public static final class Service {
    }
}
