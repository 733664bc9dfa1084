/*
 * Declares an empty final class, whose only constructor is implicit.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.data.datasource.utils;

public final class FakeMsgModelUtilImpl {
}
