/*
 * Declares ProfileItemViewModelProviderImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.ui.viewholder.template.profileitem;

public final class ProfileItemViewModelProviderImpl {
}
