package com.ss.android.ugc.aweme.compliance.business.geoblocking.core;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import X.GeoBlockEvent;
import X.GeoBlockReporter;

import com.ss.android.ugc.aweme.interfaces.IGeoBlockingService;

import org.junit.Test;

public class GeoBlockingServiceTest {
    @Test
    public void listenersJoinTheListOfTheirTypeAndAnUnknownTypeIsRefused() {
        IGeoBlockingService service = GeoBlockingService.getInstance();
        GeoBlockEvent primary = () -> 1;
        GeoBlockEvent secondary = () -> 2;
        service.registerListener(primary);
        service.registerListener(secondary);
        assertTrue(GeoBlockReporter.primaryListeners.contains(primary));
        assertTrue(GeoBlockReporter.secondaryListeners.contains(secondary));
        assertTrue(!GeoBlockReporter.primaryListeners.contains(secondary));
        try {
            service.registerListener(() -> 3);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }
}
