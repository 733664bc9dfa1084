/*
 * A final class with no members, so it cannot be subclassed.
 */
package com.ss.android.ugc.aweme.im.messagelist.database;

public final class AwemeManageServiceImpl {
}
