/*
 * Declares DefaultChatLinearLayoutManagerProviderFactoryImpl as a final class with no fields or
 * methods.
 */
package com.ss.android.ugc.aweme.im.ui.recyclerview;

public final class DefaultChatLinearLayoutManagerProviderFactoryImpl {
}
