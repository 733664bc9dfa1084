package com.ss.android.ugc.aweme.bullet.xbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import X.BusEvent;
import X.ContextProvider;
import X.EventBus;
import X.EventSubscriber;
import X.FeedContainer;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bullet "close" method: back to the feed inside a feed container, else the page's activity closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageBridgeMethodsTest {
    public static class FeedHostActivity extends Activity implements FeedContainer {
    }

    private static ContextProvider providing(Object context) {
        return new ContextProvider() {
            @Override
            public <T> T provide(Class<T> type) {
                return type.cast(context);
            }
        };
    }

    @Test
    public void closeInsideTheFeedPostsBackToFeedAndKeepsTheActivity() {
        FeedHostActivity host = Robolectric.buildActivity(FeedHostActivity.class).create().get();
        List<String> posted = new ArrayList<>();
        EventSubscriber subscriber = event -> posted.add(event.name);
        EventBus.subscribe("back_to_feed", subscriber);
        try {
            CloseMethod close = new CloseMethod();
            close.contextProvider = providing(host);
            close.handle(null, r -> posted.add("answered"), null);
        } finally {
            EventBus.unsubscribe("back_to_feed", subscriber);
        }
        assertEquals(List.of("back_to_feed"), posted);
        assertFalse(host.isFinishing());
    }

    @Test
    public void closeElsewhereFinishesThePageActivity() {
        Activity page = Robolectric.buildActivity(Activity.class).create().get();
        Object[] answer = new Object[1];
        CloseMethod close = new CloseMethod();
        close.contextProvider = providing(page);
        close.handle(null, r -> answer[0] = r, null);
        assertTrue(page.isFinishing());
        assertEquals(1, ((Map<?, ?>) answer[0]).get("code"));
    }
}
