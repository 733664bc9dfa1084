/*
 * Final class AuthorSupporterHelper with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.service;

public final class AuthorSupporterHelper {
    public static final class Service {
    }
}
