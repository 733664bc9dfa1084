/*
 * Tests MiniDramaPagePerformanceMonitor events, one per PerfPage. A test sets absolute stamps,
 * then reportStage rewrites each stamp as an offset from the click-enter stamp, derives the
 * load-data duration from the start and end stamps, and ends the event. After that, the next
 * lookup for the page creates a fresh event. markClickEnter instead keeps the event registered, so
 * getOrCreateEvent hands back the same one.
 */
package com.ss.android.ugc.aweme.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import common.PerfErrorCode;
import common.PerfPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MiniDramaPagePerformanceMonitorTest {

    @Test
    public void reportTurnsStampsIntoOffsetsAndEndsTheEvent() {
        MiniDramaPagePerformanceMonitor.PagePerformanceEvent event =
                MiniDramaPagePerformanceMonitor.createEvent(PerfPage.SERIES_CENTER);
        event.setOnClickEnter(1000);
        event.setLoadDataStart(1200);
        event.setLoadDataSuccessEnd(1500);
        event.setViewFirstFrame(1450);

        // Traced offsets: load start 1200 - 1000 = 200, success end 1500 - 1000 = 500, duration
        // 1500 - 1200 = 300, and view first frame 1450 - 1000 = 450. Click-enter itself becomes 0.
        event.reportStage(PerfErrorCode.LOAD_DATA_SUCCESS, null);

        assertEquals("load_data_success", event.getStage());
        assertEquals(200, event.getLoadDataStart());
        assertEquals(500, event.getLoadDataSuccessEnd());
        assertEquals(300, event.getLoadDataDuration());
        assertEquals(450, event.getViewFirstFrame());
        // unset stamps (0) fall below click-enter and are clamped to -1
        assertEquals(-1, event.getVideoFirstFrame());
        assertEquals(0, event.getOnClickEnter());
        // Reporting ended the event, so the page has no event left and a new one is created.
        assertNotSame(event, MiniDramaPagePerformanceMonitor.getOrCreateEvent(PerfPage.SERIES_CENTER));
    }

    @Test
    public void clickEnterKeepsTheEventAndFailUsesTheFailStamp() {
        MiniDramaPagePerformanceMonitor.PagePerformanceEvent event =
                MiniDramaPagePerformanceMonitor.createEvent(PerfPage.PROFILE_TAB);
        // Marking click-enter registers this event as the page's current one.
        MiniDramaPagePerformanceMonitor.PagePerformanceEvent.Companion.markClickEnter(event);
        assertSame(event, MiniDramaPagePerformanceMonitor.getOrCreateEvent(PerfPage.PROFILE_TAB));

        event.setOnClickEnter(1000);
        event.setLoadDataStart(1100);
        event.setLoadDataFailEnd(1900);
        // On failure the duration is taken from the fail stamp: 1900 - 1100 = 800. The fail end
        // becomes the offset 1900 - 1000 = 900.
        event.reportStage(PerfErrorCode.LOAD_DATA_FAIL, null);
        assertEquals(800, event.getLoadDataDuration());
        assertEquals(900, event.getLoadDataFailEnd());
        // A duration of 70001 lies past the accepted limit and clamps to -1.
        assertEquals(-1, MiniDramaPagePerformanceMonitor.clampDuration(70_001));
    }
}
