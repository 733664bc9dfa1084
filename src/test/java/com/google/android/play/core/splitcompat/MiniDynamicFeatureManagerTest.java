/*
 * Checks that MiniDynamicFeatureManager.L.L() turns true only once the application's split names
 * include df_core, and that the mini storage page then finishes at once. The split list is edited
 * on the shared application info, so it is put back before the test ends.
 */
package com.google.android.play.core.splitcompat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talnenia.musically.go.mini.MainActivity;
import com.talnenia.musically.go.storage.EmptyStorageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After the app's start, the full app counts as there once its "DF core" module is installed. */
@RunWith(RobolectricTestRunner.class)
public class MiniDynamicFeatureManagerTest {
    @Test
    public void theDfCoreModuleInstalledHandsTheStoragePageToTheFullApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Right after start no split is listed, so the check is false.
        assertFalse(MiniDynamicFeatureManager.L.L());

        // A language config split sits beside df_core, and the check still passes with it present.
        main.getApplicationInfo().splitNames = new String[] {"config.en", "df_core"};
        try {
            assertTrue(MiniDynamicFeatureManager.L.L());
            // The mini storage page asks nothing and closes: the full app's page takes the intent.
            assertTrue(Robolectric.buildActivity(EmptyStorageActivity.class).setup().get().isFinishing());
        } finally {
            // The application stays the app's context for the later tests of this run.
            main.getApplicationInfo().splitNames = null;
        }
    }
}
