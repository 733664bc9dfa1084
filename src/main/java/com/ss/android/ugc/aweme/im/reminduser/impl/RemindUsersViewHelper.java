/*
 * Final, with nothing inside except an empty public static nested Service.
 */
package com.ss.android.ugc.aweme.im.reminduser.impl;

public final class RemindUsersViewHelper {
    public static final class Service {
    }
}
