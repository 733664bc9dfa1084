package com.bytedance.sysoptimizer;

import static org.junit.Assert.assertFalse;

import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SysOptimizerEarlyTest {
    @Test
    public void missingLibraryReportsFailureAndAllowsRetry() {
        assertFalse(SysOptimizerEarly.loadOptimizerLibrary(null));
        assertFalse(SysOptimizerEarly.loadOptimizerLibrary(ApplicationProvider.getApplicationContext()));
        assertFalse(SysOptimizerEarly.mOptimizerEarlyLibLoaded);
    }
}
