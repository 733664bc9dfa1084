/*
 * Placeholders come only from create, because the constructor is private, and are recognised by
 * their runtime type.
 */
package com.ss.android.ugc.aweme.story.aweme

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme

/**
 * A not yet loaded story: StoryCollection pads its list with these up to the total count, and
 * pages skip them.
 */
class StoryPlaceholder private constructor() : Aweme() {
    companion object {
        @JvmStatic
        fun create(): Aweme = StoryPlaceholder()

        @JvmStatic
        fun isPlaceholder(aweme: Aweme?): Boolean = aweme is StoryPlaceholder
    }
}
