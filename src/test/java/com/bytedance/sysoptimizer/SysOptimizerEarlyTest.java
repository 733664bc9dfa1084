/*
 * Checks that loading the native optimizer library returns false both without a context and when
 * the library can't be found.
 */
package com.bytedance.sysoptimizer;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SysOptimizerEarlyTest {
    @Test
    public void missingLibraryReportsFailureAndAllowsRetry() {
        assertFalse(SysOptimizerEarly.loadOptimizerLibrary(null));
        assertFalse(SysOptimizerEarly.loadOptimizerLibrary(RuntimeEnvironment.getApplication()));
        // The loaded flag stays false after a failure, so a later call is free to try again.
        assertFalse(SysOptimizerEarly.mOptimizerEarlyLibLoaded);
    }
}
