/*
 * Checks the two merge helpers of UnloginItemCache when the cache is already full: the newest
 * incoming item comes first in the result. The video test shrinks the limit through
 * setAwemeConfig, and the user test fills the cache with thirty stored follows.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ss.android.ugc.aweme.unlogin.model.UnloginAwemeItem;
import com.ss.android.ugc.aweme.unlogin.model.UnloginUserItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnloginItemCacheTest {
    @Test
    public void aFullVideoCacheKeepsTheNewestLikes() {
        // A config returning 1 lets one stored video fill the cache; the finally block clears it
        // so the singleton's setting does not leak into other tests.
        UnloginItemCache.INSTANCE.setAwemeConfig(() -> 1);
        try {
            List<UnloginAwemeItem> kept = UnloginItemCache.mergeAwemeItems(
                    Collections.singletonList(new UnloginAwemeItem("old", null, 0L, null, 1L)),
                    Collections.singletonList(new UnloginAwemeItem("new", null, 0L, null, 2L)));
            assertEquals("new", kept.get(0).awemeId);
        } finally {
            UnloginItemCache.INSTANCE.setAwemeConfig(null);
        }
    }

    @Test
    public void aFullUserCacheKeepsTheNewestFollow() {
        List<UnloginUserItem> stored = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            // The last argument rises from 1 to 30, and the new follow's 100 is larger than every
            // stored one.
            stored.add(new UnloginUserItem("u" + i, null, null, null, 2, i));
        }
        List<UnloginUserItem> kept = UnloginItemCache.mergeUserItems(stored,
                Collections.singletonList(new UnloginUserItem("new", null, null, null, 2, 100L)));
        // Thirty-one items go in and thirty come out, so one stored follow is dropped to make
        // room.
        assertEquals(30, kept.size());
        assertEquals("new", kept.get(0).userId);
    }
}
