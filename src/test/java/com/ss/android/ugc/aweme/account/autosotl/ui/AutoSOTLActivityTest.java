/*
 * Drives the auto-login activity through Robolectric and checks how its page picks a route from
 * the preload state. With no TokenState at all it fails at once. With no preload the page reads
 * the provider itself, and with a running preload it waits as a listener on PreloadResultHolder.
 * Every path that finds no token ends by finishing the activity. The @After method resets the
 * holder's static state and listeners, since the tests set or fill them.
 */
package com.ss.android.ugc.aweme.account.autosotl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import X.LoginStatus;
import X.PreloadResultHolder;
import X.PreloadState;
import X.TokenErrorType;
import X.TokenState;

import com.bytedance.sdk.account.TokenResult;
import com.ss.android.ugc.aweme.account.autosotl.viewmodel.AutoSOTLViewModel;
import com.tiktok.lite.go.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AutoSOTLActivityTest {
    @After
    public void resetPreload() {
        PreloadResultHolder.state = PreloadState.NONE;
        PreloadResultHolder.result = null;
        PreloadResultHolder.listeners.clear();
    }

    @Test
    public void withoutATokenTheAutoLoginFailsAndTheScreenCloses() {
        AutoSOTLActivity activity = Robolectric.buildActivity(AutoSOTLActivity.class).setup().get();
        // Idling the main looper runs the posted fragment transactions, so the shell and page
        // fragments exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shell = activity.getSupportFragmentManager().findFragmentById(R.id.ans);
        assertTrue(shell instanceof AutoSOTLShellFragment);
        AutoSOTLFragment page = (AutoSOTLFragment) shell.getChildFragmentManager().findFragmentByTag("AutoSOTLFragment");
        // No TokenState was put into the view model in this test, so the page reports
        // UNKNOWN_ERROR and the activity finishes.
        assertEquals(LoginStatus.UNKNOWN_ERROR, page.loginResult);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAPreloadThePageReadsTheProviderItselfAndFallsBackWhenNoAppSharesAToken() throws InterruptedException {
        ActivityController<AutoSOTLActivity> controller = Robolectric.buildActivity(AutoSOTLActivity.class);
        AutoSOTLActivity activity = controller.get();
        // The TokenState goes into the activity's view model before setup, so it is already in
        // place when creation builds the fragments.
        new ViewModelProvider(activity).get(AutoSOTLViewModel.class).tokenState = new TokenState(activity);
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shell = activity.getSupportFragmentManager().findFragmentById(R.id.ans);
        AutoSOTLFragment page = (AutoSOTLFragment) shell.getChildFragmentManager().findFragmentByTag("AutoSOTLFragment");
        // NORMAL means the page started its own provider read, since the preload state is still
        // NONE.
        assertEquals(LoginStatus.NORMAL, page.loginResult);
        // The provider read answers on a background dispatcher; its fallback is posted to the main thread.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            // Each pass sleeps 20 ms and then idles the looper so the posted fallback can run; 100
            // passes cap the wait near two seconds.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageWaitsForTheRunningPreloadAndFallsBackWhenItFindsNoToken() {
        ActivityController<AutoSOTLActivity> controller = Robolectric.buildActivity(AutoSOTLActivity.class);
        AutoSOTLActivity activity = controller.get();
        new ViewModelProvider(activity).get(AutoSOTLViewModel.class).tokenState = new TokenState(activity);
        // Marking the preload as LOADING before setup makes the page subscribe to the holder
        // instead of reading the provider itself.
        PreloadResultHolder.state = PreloadState.LOADING;
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shell = activity.getSupportFragmentManager().findFragmentById(R.id.ans);
        AutoSOTLFragment page = (AutoSOTLFragment) shell.getChildFragmentManager().findFragmentByTag("AutoSOTLFragment");
        // OBSERVING while the activity stays open shows that the page is waiting on the holder.
        assertEquals(LoginStatus.OBSERVING, page.loginResult);
        assertFalse(activity.isFinishing());

        // Delivering a NO_AVAILABLE_TOKEN error through the holder notifies the waiting page, and
        // the idle that follows lets its main-thread reaction close the screen.
        PreloadResultHolder.deliver(new TokenResult.Error(TokenErrorType.NO_AVAILABLE_TOKEN, 3, "no token", "", "", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTurnedScreenRunsTheAutoLoginOnce() {
        ActivityController<AutoSOTLActivity> controller = Robolectric.buildActivity(AutoSOTLActivity.class);
        new ViewModelProvider(controller.get()).get(AutoSOTLViewModel.class).tokenState = new TokenState(controller.get());
        PreloadResultHolder.state = PreloadState.LOADING;
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the listeners after the first setup means any listener counted later came only
        // from the recreated activity.
        PreloadResultHolder.listeners.clear();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // One fragment after recreate shows the restored shell was not added a second time, and
        // one listener shows the recreated page subscribed once.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertEquals(1, PreloadResultHolder.listeners.size());
    }
}
