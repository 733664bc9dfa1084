/*
 * Checks that ConsentDialog chooses its text by SIM country, and that getPageType and isFeedPage
 * follow the same region. consentTextFor sets the SIM country on Robolectric's TelephonyManager
 * shadow and clears RegionDetector's cached country so the new one is read. It then dismisses any
 * earlier dialog, shows a new one and returns the text of view R.id.dvp. The test walks Hungary,
 * Germany and Brazil on one activity.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.tiktok.lite.go.R;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsentDialogTest {
    private String consentTextFor(Activity activity, String simCountry) {
        shadowOf((TelephonyManager) activity.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(simCountry);
        // Without clearing the cache, the first country read would answer every later call.
        RegionDetector.cachedSimCountry = null;
        if (ConsentDialog.dialog != null) {
            ConsentDialog.dialog.dismiss();
        }
        // Cleared so that the dialog read below is the one this call shows.
        ConsentDialog.dialog = null;
        // The accept callback is a Kotlin function, so the lambda has to return Unit.INSTANCE.
        ConsentDialog.show(activity, () -> Unit.INSTANCE);
        return ((TextView) ConsentDialog.dialog.findViewById(R.id.dvp)).getText().toString();
    }

    @After
    public void dropDialog() {
        // Static state is reset so the next test starts with neither this test's dialog nor its
        // country.
        ConsentDialog.dialog = null;
        RegionDetector.cachedSimCountry = null;
    }

    @Test
    public void regionPicksTheConsentTextAndOnlyUsRowTakesItOnTheFeedPage() {
        Application application = RuntimeEnvironment.getApplication();
        AppContextManager.application = application;
        AppHolder.application = application;
        // The answer is kept in the consent store: an earlier test may have accepted it.
        ConsentDialog.consentStore.storeBoolean("is_consent_accepted", false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Hungary gets both the terms summary and the privacy highlights, and the dialog page
        // type.
        String hungary = consentTextFor(activity, "hu");
        assertTrue(hungary, hungary.contains("Summary of Terms") && hungary.contains("Privacy Highlights"));
        assertEquals(PageType.DIALOG, ConsentDialog.getPageType());

        String germany = consentTextFor(activity, "de");
        assertTrue(germany, germany.contains("Cookies Policy"));
        assertFalse(germany, germany.contains("Summary of Terms"));
        assertFalse(ConsentDialog.isFeedPage());

        // Brazil gets neither cookies text and is the only one of the three shown on the feed
        // page.
        String brazil = consentTextFor(activity, "br");
        assertFalse(brazil, brazil.contains("Cookies Policy"));
        assertTrue(ConsentDialog.isFeedPage());
        ConsentDialog.dialog.dismiss();
    }
}
