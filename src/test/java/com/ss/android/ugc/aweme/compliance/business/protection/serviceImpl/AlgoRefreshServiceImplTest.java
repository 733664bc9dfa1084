/*
 * Drives the algorithm-refresh singleton through the algo_refresh_variant setting to show that
 * saved refresh data and the in-progress flag follow the experiment variant, re-checking the
 * service after each variant change.
 */
package com.ss.android.ugc.aweme.compliance.business.protection.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import X.AlgoRefreshData;
import X.AlgoRefreshPrefs;

import com.bytedance.ies.abmock.SettingsManager;
import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.compliance.api.services.feedsafety.algorefresh.IAlgoRefreshService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlgoRefreshServiceImplTest {

    /**
     * Replaces the variant through SettingsManager; the assertions after each call depend on the
     * service reading the variant at call time.
     */
    private static void setVariant(int variant) {
        JsonObject settings = new JsonObject();
        settings.addProperty("algo_refresh_variant", variant);
        SettingsManager.getInstance().updateSettings(settings);
    }

    /** Refresh data is kept only inside the experiment; progress shows only in variants 1 and 3. */
    @Test
    public void savedDataAndProgressFollowTheExperimentVariant() {
        IAlgoRefreshService service = AlgoRefreshServiceImpl.getInstance();
        // Clearing the saved data and setting the stored status flag to true leaves the variant as
        // the only thing that changes the answers below.
        AlgoRefreshPrefs.save(null);
        AlgoRefreshPrefs.keva.storeBoolean("algo_refresh_status", true);
        AlgoRefreshData data = new AlgoRefreshData();
        data.refreshTime = 1700000000L;

        // Variant 0 is outside the experiment: the save leaves nothing to read back, even with the
        // status flag set.
        setVariant(0);
        service.saveRefreshData(data);
        assertNull(service.getRefreshData());
        assertFalse(service.isInExperiment());
        assertFalse(service.isRefreshInProgress());

        // Variant 2 keeps the saved data but still reports no refresh in progress.
        setVariant(2);
        service.saveRefreshData(data);
        assertEquals(1700000000L, service.getRefreshData().refreshTime);
        assertFalse(service.isRefreshInProgress());

        setVariant(3);
        assertTrue(service.isRefreshInProgress());
        assertTrue(service.isThirdVariant());
        // Restores variant 0 so later tests sharing the settings start outside the experiment.
        setVariant(0);
    }
}
