/*
 * Checks that DualUserCheck reports a dual user only once a package with the name in the test is
 * installed. The install goes into Robolectric's shadow package manager for this test's
 * application.
 */
package X;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import app.core.AppContextManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DualUserCheckTest {
    @Test
    public void dualUserOnlyWithTheFullAppInstalled() {
        Application application = RuntimeEnvironment.getApplication();
        // The check reads the application set here, so it sees this test's package manager.
        AppContextManager.application = application;
        assertFalse(DualUserCheck.isDualUser());
        PackageInfo fullApp = new PackageInfo();
        fullApp.packageName = "com.talnenia.musically";
        // installPackage adds the package to the shadow package manager, which makes the second
        // check come out true.
        shadowOf(application.getPackageManager()).installPackage(fullApp);
        assertTrue(DualUserCheck.isDualUser());
    }
}
