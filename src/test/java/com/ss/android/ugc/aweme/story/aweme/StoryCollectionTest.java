/*
 * Exercises StoryCollection, which wraps a UserStory page of stories. initData builds a
 * full-length list in which placeholders stand for stories not yet loaded. merge joins a
 * neighbouring page. deleteStory removes a story by aid. Each test builds pages with the story and
 * page helpers, then calls insert and initData in that order before merging or deleting, because
 * those two set up the lists the later calls work on.
 */
package com.ss.android.ugc.aweme.story.aweme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StoryCollectionTest {

    private static Aweme story(String aid) {
        Aweme aweme = new Aweme();
        aweme.aid = aid;
        return aweme;
    }

    /**
     * Passes position for two of UserStory's position arguments and position plus the story count
     * as the next one, so two stories at position 1 give a span from 1 to 3.
     */
    private static UserStory page(List<Aweme> stories, long total, long position, boolean before, boolean after) {
        return new UserStory(stories, total, position, position, position + stories.size(), before, after);
    }

    @Test
    public void initDataPadsTheLoadedStoriesWithPlaceholdersUpToTheTotal() {
        // Two loaded stories at position 1 out of a total of 5. Slot 0 before them and slots 3 and
        // 4 after them must be placeholders: 1 + 2 + 2 = 5 entries.
        StoryCollection collection = new StoryCollection(page(Arrays.asList(story("a"), story("b")), 5, 1, true, true));
        collection.setRequestId("req");

        collection.initData();

        List<? extends Aweme> list = collection.filledStoryList;
        assertEquals(5, list.size());
        assertTrue(StoryPlaceholder.isPlaceholder(list.get(0)));
        assertEquals("a", list.get(1).aid);
        // initData stamps the collection's request id onto each loaded story.
        assertEquals("req", list.get(1).requestId);
        assertEquals("b", list.get(2).aid);
        assertTrue(StoryPlaceholder.isPlaceholder(list.get(3)));
        assertTrue(StoryPlaceholder.isPlaceholder(list.get(4)));
        assertTrue(collection.couldLoadMore(true));
        assertTrue(collection.couldLoadMore(false));
    }

    @Test
    public void mergeBeforeKeepsTheOlderPageFirstAndItsMoreBeforeFlag() {
        StoryCollection collection = new StoryCollection(page(Arrays.asList(story("c")), 3, 2, true, false));
        collection.insert(story("a"));
        collection.initData();

        // With the before flag true, the page covering positions 0 to 2 goes in front. The result
        // takes that page's position 0 and its hasMoreBefore of false, while hasMoreAfter stays
        // false as the current page had it. Stories a, b and c make the total of 3.
        collection.merge(page(Arrays.asList(story("a"), story("b")), 3, 0, false, true), true);

        UserStory merged = collection.userStory;
        assertEquals(3, merged.getStories().size());
        assertEquals("a", merged.getStories().get(0).aid);
        assertEquals(0L, merged.getCurrentPosition());
        assertFalse(merged.getHasMoreBefore());
        assertFalse(merged.getHasMoreAfter());
        assertEquals(3L, merged.getTotalCount());
        // the inserted "a" now came from the server: it is listed once
        assertEquals(3, collection.getServerStoryList().size());
        assertFalse(collection.couldLoadMore(true));
    }

    @Test
    public void deleteStoryTakesAnInsertedStoryBeforeTheServerOnes() {
        Aweme inserted = story("x");
        // The aid x appears twice: once as a server story and once as the inserted one.
        StoryCollection collection = new StoryCollection(page(Arrays.asList(story("x"), story("y")), 2, 0, false, false));
        collection.insert(inserted);
        collection.initData();

        // The first delete takes the inserted x and leaves both server stories. The second takes
        // the server x, which drops the list and the total count to 1.
        assertTrue(collection.deleteStory("x"));
        assertEquals(2, collection.getServerStoryList().size());
        assertTrue(collection.deleteStory("x"));
        assertEquals(1, collection.getServerStoryList().size());
        assertEquals(1L, collection.getTotalCount());
        assertFalse(collection.deleteStory("z"));
        // After both deletes, the server list and the page's story list hold the same remaining
        // Aweme object.
        assertSame(collection.getServerStoryList().get(0), collection.userStory.getStories().get(0));
    }
}
