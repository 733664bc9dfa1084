/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.data.rx;

public final class MessageModelObservableProviderImpl {
}
