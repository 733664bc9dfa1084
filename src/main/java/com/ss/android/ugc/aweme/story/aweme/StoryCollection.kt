/*
 * Represents one author's server story page as an Aweme, padding the loaded window of stories with
 * placeholders up to the server's total count. Pages fetched before or after the window are folded
 * in by merge. Locally inserted stories and drafts are layered in front of the server list.
 * insert, merge and deleteStory lock on the instance and rebuild filledStoryList from the current
 * userStory. Each of them swaps insertedStoryList for a new list instead of editing it in place.
 */
package com.ss.android.ugc.aweme.story.aweme

import X.AuthorIdUtils
import com.google.gson.annotations.SerializedName
import android.text.format.DateUtils
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.minilite.profile.model.User
import java.util.TimeZone

/**
 * It is mutable and generally needs synchronization.
 *
 * Call [initData] after parsing to fill [filledStoryList].
 */
class StoryCollection(userStory: UserStory?) : Aweme() {
    /**
     * Leaves userStory null, so the counts read zero and the story lists stay empty until a value
     * is assigned.
     */
    constructor() : this(null)

    @SerializedName("user_story")
    @JvmField
    var userStory: UserStory? = userStory

    /**
     * The loaded stories, padded with placeholders up to [totalCount].
     */
    @JvmField
    @Volatile
    var filledStoryList: List<Aweme> = emptyList()

    @JvmField
    var insertedStoryList: List<Aweme>? = null

    @JvmField
    var draftStoryList: List<Aweme>? = null

    @JvmField
    var needRefresh: Boolean = false

    /**
     * Falls back to 0 without a userStory, which makes createFilledList return the loaded list
     * unpadded.
     */
    val totalCount: Long
        get() = userStory?.totalCount ?: 0L

    private val loadedStoryList: List<Aweme>
        get() = userStory?.stories ?: emptyList()

    val loadedCount: Int
        get() = loadedStoryList.size

    /**
     * This is the exclusive end of the loaded window in the full sequence; currentPosition 3 with
     * 2 loaded stories gives the window 3 until 5.
     */
    val loadedEndIndex: Int
        get() = loadedStartIndex + loadedStoryList.size

    val loadedStartIndex: Int
        get() = userStory?.currentPosition?.toInt() ?: 0

    /**
     * Example: totalCount 7, start 3, 2 loaded; three placeholders go in at 0 to 2, making size 5,
     * then indices 5 and 6 are appended, giving 7 entries.
     */
    private fun createFilledList(): MutableList<Aweme> =
        loadedStoryList.toMutableList().also { list ->
            if (list.size >= totalCount) {
                // Non-local return through the inline also: if the loaded stories already cover
                // the total, no placeholders are added.
                return list
            }

            if (loadedStartIndex > 0) {
                repeat(loadedStartIndex) { index ->
                    list.add(index, StoryPlaceholder.create())
                }
            }
            if (loadedEndIndex < totalCount) {
                (loadedEndIndex until totalCount.toInt()).forEach { index ->
                    list.add(index, StoryPlaceholder.create())
                }
            }
        }

    fun initData() {
        // Copies the collection's requestId onto every parsed story before the padded list is
        // built from them.
        userStory?.stories?.forEach { it.requestId = requestId }

        filledStoryList = createFilledList()
    }

    @Synchronized
    fun insert(aweme: Aweme) {
        // Copy-on-write, so a caller still holding the previous list never sees it change.
        val newInsertedStoryList = mutableListOf<Aweme>().apply { insertedStoryList?.let { addAll(it) } }
        newInsertedStoryList.add(aweme)
        insertedStoryList = newInsertedStoryList
    }

    /**
     * Removes every inserted story with that aid and reports true only if at least one was
     * dropped; it relies on the caller's lock.
     */
    private fun deleteInsertedStory(storyId: String): Boolean {
        val oldInsertedList = insertedStoryList ?: return false
        val newInsertedList = oldInsertedList
            .filterNotTo(mutableListOf()) { it.aid == storyId }
        return if (newInsertedList.size == oldInsertedList.size) {
            false
        } else {
            insertedStoryList = newInsertedList
            true
        }
    }


    /**
     * [UserStory.hasMoreBefore], [UserStory.hasMoreAfter] and [UserStory.totalCount] will merged out.
     */
    fun merge(other: UserStory, before: Boolean) {
        synchronized(this) {
            // Does nothing when this collection has no userStory or the other page carries no
            // stories.
            val userStory = userStory ?: return
            val otherStories = other.stories ?: return

            val newList = mutableListOf<Aweme>()

            val hasMoreBefore: Boolean
            val hasMoreAfter: Boolean
            // The new page is placed on the side it was fetched for, and only that side's hasMore
            // flag is taken from it.
            if (before) {
                newList.addAll(otherStories)
                newList.addAll(loadedStoryList)
                hasMoreBefore = other.hasMoreBefore
                hasMoreAfter = userStory.hasMoreAfter
            } else {
                newList.addAll(loadedStoryList)
                newList.addAll(otherStories)
                hasMoreBefore = userStory.hasMoreBefore
                hasMoreAfter = other.hasMoreAfter
            }

            // If either end can still grow, the other page's totalCount is kept, otherwise the
            // merged size is. With the minimum position, prepending a page at 2 onto a page at 5
            // moves the start to 2.
            this.userStory = userStory.copy(
                stories = newList,
                totalCount = if (hasMoreBefore || hasMoreAfter) other.totalCount else newList.size.toLong(),
                currentPosition = minOf(other.currentPosition, userStory.currentPosition),
                minCursor = minOf(other.minCursor, userStory.minCursor),
                maxCursor = maxOf(other.maxCursor, userStory.maxCursor),
                hasMoreBefore = hasMoreBefore,
                hasMoreAfter = hasMoreAfter
            )
            filledStoryList = createFilledList()
            // Inserted stories that the server page now returns are dropped so they are not shown
            // twice.
            distinctInsertedList(otherStories)
        }
    }

    /**
     * More can load only while the window leaves a gap on that side and the server flag for that
     * side is true.
     */
    fun couldLoadMore(before: Boolean): Boolean {
        // already all stories are loaded
        if (loadedStoryList.size >= totalCount) {
            return false
        }

        if (before) {
            if (loadedStartIndex <= 0) {
                return false
            }
            if (userStory?.hasMoreBefore != true) {
                return false
            }
        } else {
            if (loadedEndIndex >= totalCount) {
                return false
            }
            if (userStory?.hasMoreAfter != true) {
                return false
            }
        }
        return true
    }

    /**
     * Align the inserted list from other collection.
     */
    fun align(other: StoryCollection) {
        // Shares the other collection's list reference rather than copying it.
        insertedStoryList = other.insertedStoryList
    }

    // Drops inserted stories whose aid is already present in the given list.
    private fun distinctInsertedList(other: List<Aweme>) {
        val oldInsertedList = insertedStoryList ?: return

        val otherIds = other.map { it.aid }.toSet()
        val newInsertedList = oldInsertedList
            .filterNotTo(mutableListOf()) { otherIds.contains(it.aid) }

        if (newInsertedList.size == oldInsertedList.size) {
            return
        }

        insertedStoryList = newInsertedList
    }

    /**
     * Inserted stories come before the padded server stories.
     */
    val serverStoryList: List<Aweme>
        get() = insertedStoryList?.plus(filledStoryList) ?: filledStoryList

    /**
     * Drafts first, then the inserted and filled server stories.
     */
    val storyList: List<Aweme>
        get() = draftStoryList?.plus(serverStoryList) ?: serverStoryList

    @Synchronized
    fun deleteStory(storyId: String): Boolean {
        if (deleteInsertedStory(storyId)) {
            return true
        }

        // Reached only when no inserted story matched. It removes the first loaded story with that
        // aid and lowers totalCount by one, so the padding keeps its length minus that story.
        val userStory = userStory ?: return false
        val oldStoryList = userStory.stories?.toMutableList() ?: return false
        val deleteStory = oldStoryList.firstOrNull { it.aid == storyId } ?: return false

        oldStoryList.remove(deleteStory)

        val newUserStory = userStory.copy(
            stories = oldStoryList,
            totalCount = totalCount - 1,
        )

        this.userStory = newUserStory

        filledStoryList = createFilledList()
        return true
    }

    override fun getAuthor(): User? {
        // Fills the author lazily from the first loaded story, or else from the first entry of
        // storyList, which may be a draft or an inserted story.
        if (super.getAuthor() == null) {
            val stories = userStory?.stories

            author = stories?.getOrNull(0)?.author
                ?: storyList.getOrNull(0)?.author
        }

        return super.getAuthor()
    }

    // region chat

    /**
     * Whether chat is disabled for the first loaded story.
     */
    val chatDisabled: Boolean
        get() = userStory?.stories?.getOrNull(0)?.storyMetadata?.chatDisabled == true

    // endregion

    /**
     * Builds an id from the author id and the range from one day before to one day after
     * the start of the current day.
     */
    fun genStoryCollectionId(): String {
        val currentTimeMillis = System.currentTimeMillis()
        // Floors the time to a UTC day boundary, then subtracts the raw zone offset without
        // daylight saving; with an offset of plus 8 hours, this lands 8 hours before that UTC
        // midnight.
        val end = (currentTimeMillis / DateUtils.DAY_IN_MILLIS) * DateUtils.DAY_IN_MILLIS -
            TimeZone.getDefault().rawOffset

        // The author id and both millisecond values are joined with no separator.
        return StringBuilder(AuthorIdUtils.getAuthorId(this))
            .append(end - DateUtils.DAY_IN_MILLIS)
            .append(end + DateUtils.DAY_IN_MILLIS)
            .toString()
    }
}
