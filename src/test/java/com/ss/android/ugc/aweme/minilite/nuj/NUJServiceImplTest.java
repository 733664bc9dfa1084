/*
 * Walks NUJServiceImpl through a new-user consent flow. startNUJFlow shows ConsentDialog with the
 * terms text, and a launcher registered meanwhile is held back. Clicking accept then reports true
 * to the callback, ends the flow, stores consent and starts the held intent. A second startNUJFlow
 * reports false at once, and no dialog is left open.
 */
package com.ss.android.ugc.aweme.minilite.nuj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.core.AppContextManager;
import app.core.AppHolder;
import app.core.ConsentDialog;
import app.core.IntentLauncher;

import com.ss.android.ugc.aweme.main.IntentWrapper;
import com.ss.android.ugc.aweme.minilite.common.ui.webview.CommonWebViewActivity;
import com.ss.android.ugc.aweme.minilite.nuj.api.INUJService;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NUJServiceImplTest {
    @Test
    public void newUserAcceptsConsentOnceAndWaitingLaunchesRun() {
        Application application = RuntimeEnvironment.getApplication();
        AppContextManager.application = application;
        AppHolder.application = application;
        // The static dialog is cleared, so the dialog read below is the one this flow made, and
        // the final null check is meaningful.
        ConsentDialog.dialog = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The service is a singleton, so its progress and finished state carry from the first call
        // to the second.
        INUJService service = NUJServiceImpl.getInstance();
        List<Boolean> results = new ArrayList<>();

        service.startNUJFlow(activity, onFeedPage -> {
            results.add(onFeedPage);
            return Unit.INSTANCE;
        });
        assertTrue(service.isNujInProgress());
        AlertDialog dialog = ConsentDialog.dialog;
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.dvp)).getText().toString();
        assertTrue(text, text.contains("Terms of Service") && text.contains("Privacy Policy"));
        // The flow is still in progress, so this launcher is held back: no activity has started
        // yet.
        service.registerNujFinishCallback(new IntentLauncher(new IntentWrapper(application, CommonWebViewActivity.class)));
        assertEquals(null, shadowOf(application).getNextStartedActivity());

        // Clicking this button accepts the consent and is what finishes the flow.
        dialog.findViewById(R.id.dd9).performClick();

        // US region in the main process: consent is taken on the feed page
        assertEquals(List.of(true), results);
        // Accepting ended the journey and recorded the consent.
        assertFalse(service.isNujInProgress());
        assertTrue(ConsentDialog.isConsentAccepted());
        // The held launcher runs only after acceptance and starts CommonWebViewActivity.
        Intent launched = shadowOf(application).getNextStartedActivity();
        assertNotNull(launched);
        assertEquals(CommonWebViewActivity.class.getName(), launched.getComponent().getClassName());

        // a finished journey starts no flow again
        service.startNUJFlow(activity, onFeedPage -> {
            results.add(onFeedPage);
            return Unit.INSTANCE;
        });
        // The finished journey reports false straight away, so the list grows to [true, false].
        assertEquals(List.of(true, false), results);
        assertEquals(null, ConsentDialog.dialog);
    }
}
