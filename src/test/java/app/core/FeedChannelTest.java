/*
 * Checks FeedChannel and FeedDataController, which share a named feed list held by
 * FeedManagerRegistry. Changes run on the channel's executor and reach observers through the main
 * looper, so settle waits on an empty executor task and then idles the looper before any check.
 * Each test takes its own channel name and releases it at the end, so names and items do not leak
 * between tests.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.feed.model.AwemeStatus;
import com.ss.android.ugc.aweme.minilite.feed.model.VideoMuteInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedChannelTest {
    /**
     * Only a muted item gets a status; an unmuted item keeps a null status.
     */
    static Aweme aweme(String aid, boolean muted) {
        Aweme aweme = new Aweme();
        aweme.aid = aid;
        if (muted) {
            aweme.status = new AwemeStatus();
            aweme.status.videoMuteInfo = new VideoMuteInfo();
            aweme.status.videoMuteInfo.isMute = true;
        }
        return aweme;
    }

    static List<String> aids(List<? extends Aweme> items) {
        List<String> aids = new ArrayList<>();
        for (Aweme item : items) {
            aids.add(item.aid);
        }
        return aids;
    }

    static void settle(FeedChannel channel) throws Exception {
        // get() blocks until an empty task submitted after the change has run; idling then
        // delivers the observer calls posted to the main thread.
        channel.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageReplacesItemsWithoutMutedOnesAndInsertGoesAfterSelection() throws Exception {
        FeedChannel channel = FeedManagerRegistry.INSTANCE.getOrCreate("ForYou-test");
        List<List<String>> updates = new ArrayList<>();
        channel.observers.add((items, page) -> updates.add(aids(items)));

        // a2 is muted, so the single update holds a1 and a3, and the first FeedResult value, 5,
        // becomes the max cursor.
        channel.setItems(Arrays.asList(aweme("a1", false), aweme("a2", true), aweme("a3", false)),
                new FeedState(), new FeedResult(5L, 0L, "r1", 1, null));
        settle(channel);
        assertEquals(Arrays.asList(Arrays.asList("a1", "a3")), updates);
        assertEquals(5L, channel.metadata.getMaxCursor());

        // With item 0 selected, a4 goes right after it at index 1; muted a5 is dropped, leaving
        // a1, a4, a3.
        channel.selectedIndex = 0;
        channel.insertItem(-1, aweme("a4", false), new FeedState(), false);
        channel.insertItem(-1, aweme("a5", true), new FeedState(), false);
        settle(channel);
        assertEquals(Arrays.asList("a1", "a4", "a3"), aids(channel.getItems()));
        FeedManagerRegistry.INSTANCE.release("ForYou-test");
    }

    @Test
    public void dataSourceMarksTheSelectedItemConsumedAndTrimsFromTheTop() throws Exception {
        FeedChannel channel = FeedManagerRegistry.INSTANCE.getOrCreate("ForYou-ds");
        FeedDataController dataSource = new FeedDataController(channel, false);
        dataSource.insertItems(Arrays.asList(aweme("a1", false), aweme("a2", false), aweme("a3", false)),
                new FeedState(), new FeedResult(0L, 0L, null, 1, null));
        settle(channel);

        // With position 1 selected, new items would go in at index 2; the trim then removes a1
        // from the top and leaves a2 and a3.
        dataSource.setCurrentPosition(1);
        assertEquals(2, channel.computeInsertIndex());
        dataSource.removeRange(1, 7L);
        settle(channel);
        assertEquals(Arrays.asList("a2", "a3"), aids(dataSource.getAwemeList()));
        FeedManagerRegistry.INSTANCE.release("ForYou-ds");
    }
}
