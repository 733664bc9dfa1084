/*
 * Checks the warm-boot snapshot in MiniLiteWarmBootCacheManager. Writing a list keeps the first
 * twenty aids, in order, in snapshotAidRef, and a later empty write leaves them in place.
 * consumeSnapshot returns the JSON once and then clears both the JSON and the aid list.
 */
package com.ss.android.ugc.aweme.minilite.feed.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MiniLiteWarmBootCacheManagerTest {
    @Test
    public void snapshotKeepsTwentyAidsAndIsConsumedOnce() {
        List<Aweme> items = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            Aweme aweme = new Aweme();
            aweme.aid = "a" + i;
            items.add(aweme);
        }
        MiniLiteWarmBootCacheManager.writeSnapshot(items);
        // This empty list must not overwrite the twenty-aid snapshot just taken from the 25 items.
        MiniLiteWarmBootCacheManager.writeSnapshot(new ArrayList<>());
        assertEquals(20, MiniLiteWarmBootCacheManager.snapshotAidRef.get().split(",").length);
        assertTrue(MiniLiteWarmBootCacheManager.snapshotAidRef.get().startsWith("a0,a1,"));

        String json = MiniLiteWarmBootCacheManager.consumeSnapshot();
        assertTrue(json.startsWith("[{\"aweme_id\":\"a0\""));
        assertNull(MiniLiteWarmBootCacheManager.consumeSnapshot());
        assertNull(MiniLiteWarmBootCacheManager.snapshotAidRef.get());
    }
}
