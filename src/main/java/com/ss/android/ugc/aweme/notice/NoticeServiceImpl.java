/*
 * Declares the final class NoticeServiceImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.notice;

public final class NoticeServiceImpl {
}
