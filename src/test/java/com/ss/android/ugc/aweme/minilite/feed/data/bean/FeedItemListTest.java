/*
 * Checks how Gson maps a feed page into FeedItemList: max_time fills the max cursor, and
 * min_cursor, log_pb and the nested aweme, author and video fields reach their getters and fields.
 */
package com.ss.android.ugc.aweme.minilite.feed.data.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class FeedItemListTest {
    @Test
    public void readsPageWithItemsAndAlternateCursorKeys() {
        String json = "{\"has_more\":1,\"max_time\":30,\"min_cursor\":10,\"log_pb\":{\"impr_id\":\"i1\"},"
                + "\"aweme_list\":[{\"aweme_id\":\"a1\",\"author\":{\"uid\":\"u1\"},\"video\":{\"duration\":1500}}]}";
        FeedItemList page = new Gson().fromJson(json, FeedItemList.class);
        assertEquals(1, page.getHasMore());
        assertEquals(30, page.getMaxCursor());
        assertEquals(10, page.getMinCursor());
        assertEquals("i1", page.getLogPb().getImprId());
        assertEquals("a1", page.getItems().get(0).aid);
        assertEquals("u1", page.getItems().get(0).author.uid);
        // The video's duration key lands in videoLength unchanged, so 1500 in gives 1500 out.
        assertEquals(1500, page.getItems().get(0).video.videoLength);
    }
}
