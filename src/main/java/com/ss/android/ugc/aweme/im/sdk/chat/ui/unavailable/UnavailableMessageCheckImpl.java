/*
 * Declares UnavailableMessageCheckImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.ui.unavailable;

public final class UnavailableMessageCheckImpl {
}
