/*
 * Parses MAFListResp with Gson and checks that has_more and the users list are read. When
 * next_page_token or users is absent, it falls back to an empty string or an empty list rather
 * than null.
 */
package com.ss.android.ugc.aweme.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MAFListRespTest {
    @Test
    public void absentFieldsKeepTheirDefaultsAndPagingIsRead() {
        MAFListResp resp = new Gson().fromJson("{\"has_more\":true,\"users\":[{},{}]}", MAFListResp.class);
        assertTrue(resp.getHasMore());
        assertEquals(2, resp.getUsers().size());
        assertEquals("", resp.getNextPageToken());

        MAFListResp empty = new Gson().fromJson("{}", MAFListResp.class);
        // Even from "{}" the users list is non-null and empty, so callers need no null check.
        assertTrue(empty.getUsers().isEmpty());
    }
}
