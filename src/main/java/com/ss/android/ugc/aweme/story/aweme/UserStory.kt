package com.ss.android.ugc.aweme.story.aweme

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme

/**
 * One user's stories as the server pages them ("user_story" of a StoryCollection): the loaded
 * stories, where they start in the whole list, its total size and the cursors to page older
 * (before) or newer (after) stories.
 */
data class UserStory(
    @SerializedName("stories")
    val stories: List<Aweme>? = null,
    @SerializedName("total_count")
    val totalCount: Long = 0L,
    @SerializedName("current_position")
    val currentPosition: Long = 0L,
    @SerializedName("min_cursor")
    val minCursor: Long = 0L,
    @SerializedName("max_cursor")
    val maxCursor: Long = 0L,
    @SerializedName("has_more_before")
    val hasMoreBefore: Boolean = false,
    @SerializedName("has_more_after")
    val hasMoreAfter: Boolean = false
)
