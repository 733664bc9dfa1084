/*
 * Builds the Retrofit service declared in SummonFriendApi against a localhost base URL. It then
 * inspects the URL of an unsent request to check the search path and which query parameter each
 * argument becomes.
 */
package com.ss.android.ugc.aweme.friends.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SummonFriendApiTest {
    @Test
    public void searchFriendsSendsEachArgumentAsItsQueryParameter() throws Exception {
        // Loads SummonFriendApi so its static initialisation runs before the service interface is
        // used.
        Class.forName(SummonFriendApi.class.getName());
        SummonFriendApi.SummonFriendService service = RetrofitFactory.getInstance()
                .createBuilder("http://localhost/").build().retrofit.create(SummonFriendApi.SummonFriendService.class);
        // request() builds the call's request without executing it, so no server is needed. Only
        // keyword, cursor (the third argument, 40), search_source and filter_block are checked.
        HttpUrl url = service.searchFriends("ann", 20, 40, 1, "at_friend", 1).request().url();
        assertEquals("/aweme/v1/discover/search/", url.encodedPath());
        assertEquals("ann", url.queryParameter("keyword"));
        assertEquals("40", url.queryParameter("cursor"));
        assertEquals("at_friend", url.queryParameter("search_source"));
        assertEquals("1", url.queryParameter("filter_block"));
    }
}
