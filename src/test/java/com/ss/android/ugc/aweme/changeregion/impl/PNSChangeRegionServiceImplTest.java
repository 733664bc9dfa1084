/*
 * Checks the region service fetched from ServiceRegistry. setRegion refuses state 0 and the code
 * "UNKNOWN", and an accepted region shows through the getters and the status value. A name passed
 * as the code keeps the current code and only renames the region. The entrance visibility drives
 * the status's enabled flag.
 */
package com.ss.android.ugc.aweme.changeregion.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import X.ServiceRegistry;

import com.ss.android.ugc.aweme.changeregionapi.api.IPNSChangeRegionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PNSChangeRegionServiceImplTest {
    private static IPNSChangeRegionService service() {
        return ServiceRegistry.getService(IPNSChangeRegionService.class, false);
    }

    @Test
    public void userPickedRegionOverridesTheServedOne() {
        IPNSChangeRegionService service = service();
        // The call with state 0 is refused, so only the state-1 pick below is stored.
        assertFalse(service.setRegion(0, "us", null, "config_api"));
        assertTrue(service.setRegion(1, "gb", "United Kingdom", "region_selector"));

        assertEquals("gb", service.getRegionCode());
        assertEquals("United Kingdom", service.getRegionName());
        assertEquals(1, service.getRegionState());
        assertEquals("region_selector", service.getRegionSource());
        // The status value carries the region as its secondary part, with the same code.
        assertEquals("gb", service.getStatus().getValue().getSecondary().getCode());
    }

    @Test
    public void unknownRegionIsRejectedAndARegionNameKeepsTheCurrentCode() {
        IPNSChangeRegionService service = service();
        // Germany is seeded first so the later assertions can show what is kept.
        service.setRegion(1, "de", "Germany", null);

        // The UNKNOWN code is refused as a whole, so the name France is not stored either.
        assertFalse(service.setRegion(1, "UNKNOWN", "France", "x"));
        assertEquals("Germany", service.getRegionName());

        // Passing the name as the code leaves the code at de and only updates the name.
        assertTrue(service.setRegion(1, "Deutschland", "Deutschland", null));
        assertEquals("de", service.getRegionCode());
        assertEquals("Deutschland", service.getRegionName());
    }

    @Test
    public void entranceVisibilityEnablesTheSignupScene() {
        IPNSChangeRegionService service = service();
        service.setEntranceVisible(false);
        assertFalse(service.getStatus().getValue().getEnabled());
        service.setEntranceVisible(true);
        assertTrue(service.getStatus().getValue().getEnabled());
    }
}
