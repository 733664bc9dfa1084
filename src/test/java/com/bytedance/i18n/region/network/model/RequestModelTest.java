/*
 * Checks which RequestModel fields take part in equals and hashCode. Scene, timestamp and the app
 * store info's two flags don't count, but system region does.
 */
package com.bytedance.i18n.region.network.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestModelTest {
    /**
     * Builds a model where only the store, scene, timestamp and system region vary; every other
     * argument is fixed, so comparisons isolate those four.
     */
    private static RequestModel model(AppStoreInfo store, int scene, long timestamp, String systemRegion) {
        return new RequestModel("US", "en", "en_US", "310260", "US", systemRegion, "UTC", 1, store,
                new VpnProxyInfo(false, false, null), scene, null, timestamp, null, null);
    }

    @Test
    public void equalityIgnoresSceneTimestampAndStoreFlags() {
        RequestModel a = model(new AppStoreInfo("US", false, true), 0, 1L, "US");
        RequestModel b = model(new AppStoreInfo("US", true, false), 5, 2L, "US");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // A null store equals a store whose region is null, whatever its flags are.
        assertEquals(model(null, 0, 1L, "US"), model(new AppStoreInfo(null, true, true), 0, 1L, "US"));
        // Changing only the system region from US to GB makes the models unequal.
        assertNotEquals(a, model(new AppStoreInfo("US", false, true), 0, 1L, "GB"));
    }
}
