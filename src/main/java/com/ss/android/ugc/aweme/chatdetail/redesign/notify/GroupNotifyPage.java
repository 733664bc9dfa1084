/*
 * Declares an empty final class with no state or methods.
 */
package com.ss.android.ugc.aweme.chatdetail.redesign.notify;

public final class GroupNotifyPage {
}
