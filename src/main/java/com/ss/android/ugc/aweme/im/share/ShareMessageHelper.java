/*
 * Final class ShareMessageHelper with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.share;

public final class ShareMessageHelper {
    public static final class Service {
    }
}
