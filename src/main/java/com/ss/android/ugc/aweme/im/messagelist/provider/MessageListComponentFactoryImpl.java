/*
 * Declares an empty final class, whose only constructor is implicit.
 */
package com.ss.android.ugc.aweme.im.messagelist.provider;

public final class MessageListComponentFactoryImpl {
}
