/*
 * Runs InAppUpgradeTask directly, without an app start, and checks that it parses the
 * inapp_upgrade_config JSON from MirroredPreferenceStore into ActivityResultHelper.upgradeConfig.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import static org.junit.Assert.assertEquals;

import X.ActivityResultHelper;

import android.app.Application;

import app.core.MirroredPreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InAppUpgradeTaskTest {
    @Test
    public void theTaskReadsTheUpgradeStrategyFromTheSettings() {
        // The setting is stored as a JSON string, and only the strategy field is given.
        MirroredPreferenceStore.INSTANCE.putString("inapp_upgrade_config", "{\"inapp_upgrade_strategy\":2}");
        new InAppUpgradeTask().run(RuntimeEnvironment.getApplication());
        assertEquals(2, ActivityResultHelper.upgradeConfig.inappUpgradeStrategy);
    }
}
