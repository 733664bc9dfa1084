/*
 * Checks that SearchServiceImpl adds the search session id and the home-page parameters to an ad
 * URL only while the search switch is on. It also checks that bindTouchListener attaches a
 * SearchTouchListener to a view. The switch, session id and home-page parameters are static, so an
 * @After method restores them after every test.
 */
package com.ss.android.ugc.aweme.search.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import X.SearchEntrance;
import X.SearchSessionIdProvider;
import X.SearchSwitchConfig;
import X.SearchTouchListener;

import com.ss.android.ugc.aweme.HomePageServiceImpl;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchServiceImplTest {
    @After
    public void reset() {
        // Switch value 1 is the one under which appendSearchParams adds parameters; the session id
        // and home parameters are cleared so the next test starts with neither.
        SearchSwitchConfig.value = 1;
        SearchSessionIdProvider.getProvider().searchSessionId = null;
        HomePageServiceImpl.getInstance().homePageParams = null;
    }

    @Test
    public void adUrlCarriesSessionAndHomeParamsOnlyWhileSearchIsOn() {
        SearchSessionIdProvider.getProvider().searchSessionId = "s1";
        HomePageServiceImpl.getInstance().homePageParams = Collections.singletonMap("query", "cat");
        SearchServiceImpl service = new SearchServiceImpl();

        // The URL already has a query, and the new parameters are added alongside a=1.
        Uri uri = Uri.parse(service.appendSearchParams("https://ad.test/x?a=1"));
        assertEquals("s1", uri.getQueryParameter("end_to_end_search_session_id"));
        // The home parameters map is written into pre_search_id as a JSON object.
        assertEquals("{\"query\":\"cat\"}", uri.getQueryParameter("pre_search_id"));

        HomePageServiceImpl.getInstance().homePageParams = null;
        // With no home parameters, pre_search_id still appears, as an empty JSON object.
        assertEquals("{}", Uri.parse(service.appendSearchParams("https://ad.test/x")).getQueryParameter("pre_search_id"));

        SearchSwitchConfig.value = 0;
        // With the switch at 0 the URL comes back unchanged, existing query included.
        assertEquals("https://ad.test/x?a=1", service.appendSearchParams("https://ad.test/x?a=1"));
    }

    @Test
    public void bindTouchListenerAttachesTheSearchListener() {
        View view = new View(RuntimeEnvironment.getApplication());
        new SearchServiceImpl().bindTouchListener(view, new SearchEntrance("search"));
        // Robolectric's shadow exposes the touch listener the view now holds.
        assertTrue(Shadows.shadowOf(view).getOnTouchListener() instanceof SearchTouchListener);
    }
}
