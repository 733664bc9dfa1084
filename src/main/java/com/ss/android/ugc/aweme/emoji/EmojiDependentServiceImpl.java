/*
 * An empty final class with no members.
 */
package com.ss.android.ugc.aweme.emoji;

public final class EmojiDependentServiceImpl {
}
