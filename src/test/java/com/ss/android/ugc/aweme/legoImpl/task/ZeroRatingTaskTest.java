/*
 * Checks that the feed-shown signal after the app start starts the zero-rating service singleton.
 * The test runs the ProxyApplication start, calls Lego.onFeedShown, waits for Lego to go idle, and
 * then reads the started flag.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ss.android.ugc.aweme.lego.Lego;
import com.ss.android.ugc.aweme.lego.LegoIdle;
import com.ss.android.ugc.aweme.zero.rating.ZeroRatingServiceImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import X.ProxyApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZeroRatingTaskTest {
    @After
    public void idle() throws Exception {
        LegoIdle.await();
    }

    @Test
    public void theFeedShownStartsTheZeroRatingService() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ProxyApplication app = new ProxyApplication(application);
        app.attachBaseContext(application);
        app.onCreate();
        Lego.onFeedShown();
        LegoIdle.await();
        // The instance is cast to ZeroRatingServiceImpl to read its started field, so any other
        // implementation fails with ClassCastException.
        assertTrue(((ZeroRatingServiceImpl) ZeroRatingServiceImpl.getInstance()).started);
    }
}
