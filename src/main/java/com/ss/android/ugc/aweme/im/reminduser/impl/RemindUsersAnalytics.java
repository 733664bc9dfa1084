/*
 * A final class whose only member is an empty nested Service class.
 */
package com.ss.android.ugc.aweme.im.reminduser.impl;

public final class RemindUsersAnalytics {
    public static final class Service {
    }
}
