/*
 * Exercises the launch service's video-view counter against its Keva repo: a repeated id counts
 * once, a background write carries the total into a fresh instance that also counts one more
 * launch, and the count stops at 200.
 */
package com.ss.android.ugc.aweme.compliance.business.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import X.ServiceRegistry;
import X.VvReportTask;

import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.compliance.api.services.launch.PNSLaunchService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PNSLaunchServiceImplTest {

    /** Views are counted once per video, persisted in the background, carried into the next launch and capped at 200. */
    @Test
    public void videoViewsAreCountedOncePerIdCarriedIntoTheNextLaunchAndCapped() throws Exception {
        assertTrue(ServiceRegistry.getService(PNSLaunchService.class, false) instanceof PNSLaunchServiceImpl);
        Keva keva = Keva.getRepo(VvReportTask.REPO);
        // Clearing the repo means the second instance's total of 1 can come only from this test.
        keva.clear();
        PNSLaunchService service = new PNSLaunchServiceImpl();
        service.recordVideoView("v1");
        service.recordVideoView("v1");
        assertEquals(1L, service.getVvCount());
        assertEquals(1L, service.getUserVvCount());

        // The total is persisted off this thread, so this polls up to 100 times at 20 ms until the
        // stored value reaches 1 before building the next instance.
        for (int i = 0; i < 100 && keva.getLong("accumulated_vv_count", 0L) < 1L; i++) {
            Thread.sleep(20);
        }
        PNSLaunchServiceImpl nextLaunch = new PNSLaunchServiceImpl();
        assertEquals(1L, nextLaunch.getVvCount());
        assertEquals(service.getLaunchCount() + 1, nextLaunch.getLaunchCount());

        // 250 distinct ids on top of the carried 1 still leave both counts at 200.
        for (int i = 0; i < 250; i++) {
            nextLaunch.recordVideoView("v" + i);
        }
        assertEquals(200L, nextLaunch.getVvCount());
        assertEquals(200L, nextLaunch.getUserVvCount());
    }
}
