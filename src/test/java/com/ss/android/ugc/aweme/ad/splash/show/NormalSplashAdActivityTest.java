/*
 * Checks the hand-over of a splash ad view through the static NormalSplashAdActivity.splashState.
 * The activity adds the view to its container, points the holder at itself, clears the state's
 * view, goes full screen and marks the cold boot handled. Finishing it then clears both of
 * SplashWaitLock's visible and waiting flags.
 */
package com.ss.android.ugc.aweme.ad.splash.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import X.SplashActivityHolder;
import X.SplashLaunchState;
import X.SplashWaitLock;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tiktok.lite.go.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NormalSplashAdActivityTest {
    @Test
    public void theHandedOverAdViewIsShownFullScreenAndFinishingReleasesTheWaiters() {
        View adView = new View(org.robolectric.RuntimeEnvironment.getApplication());
        SplashActivityHolder holder = new SplashActivityHolder();
        // The view and holder go into the static state before setup, since the activity reads them
        // while it is created.
        NormalSplashAdActivity.splashState.view = adView;
        NormalSplashAdActivity.splashState.holder = holder;

        ActivityController<NormalSplashAdActivity> controller = Robolectric.buildActivity(NormalSplashAdActivity.class).setup();
        NormalSplashAdActivity activity = controller.get();

        ViewGroup container = activity.findViewById(R.id.x);
        assertSame(adView, container.getChildAt(0));
        assertSame(activity, holder.activity);
        // The state's view field is null after the hand-over, so the state no longer refers to the
        // shown view.
        assertNull(NormalSplashAdActivity.splashState.view);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(SplashLaunchState.INSTANCE.coldBootHandled);
        assertTrue(SplashWaitLock.isVisible);

        // isWaiting is set by hand just before finish to show that finishing clears it as well as
        // isVisible.
        SplashWaitLock.isWaiting = true;
        activity.finish();
        assertFalse(SplashWaitLock.isVisible);
        assertFalse(SplashWaitLock.isWaiting);
        assertTrue(activity.isFinishing());
    }
}
