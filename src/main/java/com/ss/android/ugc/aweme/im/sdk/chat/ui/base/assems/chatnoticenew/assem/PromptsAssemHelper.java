/*
 * Declares PromptsAssemHelper as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.ui.base.assems.chatnoticenew.assem;

public final class PromptsAssemHelper {
}
