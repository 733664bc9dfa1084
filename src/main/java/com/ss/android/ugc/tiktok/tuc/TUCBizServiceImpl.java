/*
 * An empty final class; nothing here can be called or extended.
 */
package com.ss.android.ugc.tiktok.tuc;

public final class TUCBizServiceImpl {
}
