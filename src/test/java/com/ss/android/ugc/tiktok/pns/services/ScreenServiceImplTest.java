/*
 * Tests ScreenServiceImpl through the static ScreenTimeHolder it fills. The init task creates the
 * sdk and a running manager. clearData drops the manager's session and records a removal by the
 * business side. stop halts only the manager, while stopAll also stops and releases the sdk.
 */
package com.ss.android.ugc.tiktok.pns.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import X.ScreenRemoveReason;
import X.ScreenTimeHolder;

import org.junit.After;
import org.junit.Test;

public class ScreenServiceImplTest {
    /**
     * The holder fields are static, so clearing them keeps one test's manager and sdk out of the
     * next test.
     */
    @After
    public void tearDown() {
        ScreenTimeHolder.sdk = null;
        ScreenTimeHolder.manager = null;
    }

    @Test
    public void initTaskStartsASessionThatClearDataDrops() {
        ScreenServiceImpl service = new ScreenServiceImpl();
        service.createInitTask().run();
        assertTrue(ScreenTimeHolder.manager.running);

        service.clearData();
        assertNull(ScreenTimeHolder.manager.session);
        assertEquals(ScreenRemoveReason.REMOVE_BY_BIZ, ScreenTimeHolder.manager.removeReason);
    }

    @Test
    public void stopLeavesTheSdkWhileStopAllReleasesIt() {
        ScreenServiceImpl service = new ScreenServiceImpl();
        service.createInitTask().run();

        // After stop, only the manager is halted and the sdk keeps running until stopAll.
        service.stop();
        assertFalse(ScreenTimeHolder.manager.running);
        assertTrue(ScreenTimeHolder.sdk.running);

        service.stopAll();
        assertFalse(ScreenTimeHolder.sdk.running);
        assertTrue(ScreenTimeHolder.sdk.released);
    }
}
