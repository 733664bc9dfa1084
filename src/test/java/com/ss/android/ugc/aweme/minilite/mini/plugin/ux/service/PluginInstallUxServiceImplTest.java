/*
 * Builds the install bar through PluginInstallUxServiceImpl.createInstallUi, cast to
 * RetentionDialogController, and attaches it to a bare FrameLayout. The tests check which message
 * shows for each entry reason and package state, and that the bar hides itself after a delay.
 * setUp makes a fresh bar per test and wires a dismiss listener that sets the dismissed flag.
 */
package com.ss.android.ugc.aweme.minilite.mini.plugin.ux.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.FrameLayout;

import app.core.AppContextManager;
import app.core.FragmentHostAdapter;
import app.core.RetentionDialogController;

import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;
import com.tiktok.lite.go.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PluginInstallUxServiceImplTest {
    private Application app;
    private RetentionDialogController bar;
    private FrameLayout container;
    /**
     * JUnit makes a new test instance for each test, so this flag starts false every time; the
     * array lets the listener lambda write to it.
     */
    private final boolean[] dismissed = new boolean[1];

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextManager.application = app;
        bar = (RetentionDialogController) new PluginInstallUxServiceImpl()
                .createInstallUi(new FragmentHostAdapter(new BaseFragment() { }), null, null, null);
        container = new FrameLayout(app);
        // Attaching adds the bar's progress view as the container's first child, which the tests
        // read back.
        bar.attachToContainer(container);
        bar.setDismissListener(() -> dismissed[0] = true);
    }

    @Test
    public void withoutPlayStoreOnlyTheUnavailableTextShows() {
        // No packages are installed in this test, so only the unavailable text shows and the
        // progress bar stays hidden.
        bar.showWithParams("manual_install", "share", true, false, false);
        View bar = container.getChildAt(0);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(app.getString(R.string.jpv), ((app.core.ProgressView) bar).messageView.getText().toString());
        assertEquals(View.GONE, ((app.core.ProgressView) bar).progressBar.getVisibility());
    }

    @Test
    public void entryReasonPicksTheMessageAndTheBarFadesAfterFiveSeconds() {
        // Both packages are registered in Robolectric's shadow package manager, so the branch that
        // shows progress is taken.
        for (String pkg : new String[] {"com.android.vending", "com.google.android.gms"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // The offset is set before showing: 85 out of 100 is expected to show as progress 85.
        bar.setOffset(85f, 100f);
        bar.showWithParams("manual_install", "share", true, false, false);
        app.core.ProgressView view = (app.core.ProgressView) container.getChildAt(0);
        assertEquals(app.getString(R.string.i1k), view.messageView.getText().toString());
        assertEquals(View.GONE, view.retryIcon.getVisibility());
        assertEquals(85, view.progressBar.getProgress());

        // The same view is reused, and only the message changes with the entry reason
        // "tap_exit_app".
        bar.showWithParams("tap_exit_app", "", true, false, false);
        assertEquals(app.getString(R.string.i1j), view.messageView.getText().toString());

        // Advancing the main looper by 6 seconds passes the five-second hide; the bar is then
        // gone, dialogShown is false and the dismiss listener has fired.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertFalse(bar.dialogShown);
        assertEquals(View.GONE, view.getVisibility());
        assertTrue(dismissed[0]);
    }
}
