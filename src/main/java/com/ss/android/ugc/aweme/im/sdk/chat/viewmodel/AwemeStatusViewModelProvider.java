/*
 * Declares AwemeStatusViewModelProvider as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.viewmodel;

public final class AwemeStatusViewModelProvider {
}
