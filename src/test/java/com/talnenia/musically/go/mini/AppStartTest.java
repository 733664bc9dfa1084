/*
 * Starts the app as its manifest declares it, with no application override, and checks what a new
 * user meets first: the application class, MainActivity as the launcher, the root pager on its
 * home page, the selected tab's label, and the consent dialog over it. ConsentDialog's static
 * dialog and stored answer are reset first, so this start behaves as a first launch.
 */
package com.talnenia.musically.go.mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import app.core.ConsentDialog;
import app.core.LaunchTracer;
import app.core.TabBarLayout;

import com.tiktok.lite.go.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app starts from its manifest (no test application), and MainActivity shows its first screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void theAppStartsFromItsManifestAndMainActivityShowsItsFirstScreen() {
        // The consent dialog is built once per process, and its answer kept: an earlier test's start may have built
        // or accepted it; this start is a new user's.
        ConsentDialog.dialog = null;
        ConsentDialog.consentStore.storeBoolean("is_consent_accepted", false);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MiniApplication.class, app.getClass());
        // the manifest's component factory was loaded first: MiniApplication ended the span it began
        assertTrue(LaunchTracer.durations.containsKey("component_factory_key"));
        // Resolving a launcher intent limited to this package finds the activity the manifest
        // marks as launcher.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // the root pager opens on the home page, whose tab bar shows the For You tab
        assertEquals(0, activity.mainRootFragment.viewPager.getCurrentItem());
        TabBarLayout tabs = activity.findViewById(R.id.dn7);
        // textView is held by reference, and get returns the label view of the selected tab.
        TextView forYou = (TextView) tabs.selectedTab.textView.get();
        assertEquals(app.getString(R.string.hc2), forYou.getText().toString());
        // a new user is asked for consent over it
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
    }
}
