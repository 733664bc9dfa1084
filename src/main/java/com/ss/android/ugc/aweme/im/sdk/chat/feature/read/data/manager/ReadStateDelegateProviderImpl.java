/*
 * Declares ReadStateDelegateProviderImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.feature.read.data.manager;

public final class ReadStateDelegateProviderImpl {
}
