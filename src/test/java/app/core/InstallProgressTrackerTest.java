/*
 * Drives an IntroPopup's install tracker with download events pushed through the full-app module's
 * installer, and checks the text the popup shows. The test wires the popup's three text views and
 * the tracker's loading listener by hand, starts the tracker, then feeds one progress event and
 * one success event. tearDown stops that tracker and turns ShortcutTracker off, so later tests
 * start without a live listener.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstallProgressTrackerTest {
    private IntroPopup popup;

    @After
    public void tearDown() {
        // Runs after every test; popup is set in the test, so the tracker started there is the one
        // stopped here.
        popup.installTracker.stop();
        ShortcutTracker.enabled = false;
    }

    @Test
    public void introPopupShowsTheFullAppDownloadThenItsReadyText() {
        Application app = RuntimeEnvironment.getApplication();
        // Both static application holders get the Robolectric application before any popup or
        // installer is created.
        AppContextManager.application = app;
        AppHolder.application = app;
        // Pages of earlier tests' activities that were never destroyed still follow the install.
        ShortcutTracker.listeners.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        popup = new IntroPopup(activity, "search");
        popup.titleView = new TextView(activity);
        popup.descriptionView = new TextView(activity);
        popup.actionView = new TextView(activity);
        popup.installTracker.listeners.add(popup.loadingListener);
        popup.installTracker.start();

        // 30 of 100 downloaded is expected to show as the text 30% on the action view.
        DownloadEvent downloading = new DownloadEvent(DownloadState.ON_DOWNLOADING);
        downloading.downloaded = 30;
        downloading.total = 100;
        FullAppModule.get().dfInstaller().add(downloading);
        assertEquals("30%", popup.actionView.getText().toString());

        // On success the title and action views switch to their ready strings, and the tracker's
        // progress reaches a full 100.
        FullAppModule.get().dfInstaller().add(new DownloadEvent(DownloadState.ON_SUCCESS));
        assertEquals(app.getString(com.tiktok.lite.go.R.string.i46), popup.titleView.getText().toString());
        assertEquals(app.getString(com.tiktok.lite.go.R.string.i49), popup.actionView.getText().toString());
        assertEquals(100.0f, popup.installTracker.progress, 0.0f);
    }
}
