package com.ss.android.ugc.aweme.compliance.business.launch;

import static org.junit.Assert.assertEquals;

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

    /** Views are counted once per video, persisted in the background and carried into the next launch. */
    @Test
    public void videoViewsAreCountedOncePerIdAndCarriedIntoTheNextLaunch() throws Exception {
        Keva keva = Keva.getRepo(VvReportTask.REPO);
        keva.clear();
        PNSLaunchService service = ServiceRegistry.getService(PNSLaunchService.class, false);
        service.recordVideoView("v1");
        service.recordVideoView("v1");
        service.recordVideoView("v2");
        assertEquals(2L, service.getVvCount());
        assertEquals(2L, service.getUserVvCount());

        for (int i = 0; i < 100 && keva.getLong("accumulated_vv_count", 0L) < 2L; i++) {
            Thread.sleep(20);
        }
        PNSLaunchServiceImpl nextLaunch = new PNSLaunchServiceImpl();
        assertEquals(2L, nextLaunch.getVvCount());
        assertEquals(service.getLaunchCount() + 1, nextLaunch.getLaunchCount());
    }

    /** Counts stop at 200 views. */
    @Test
    public void viewCountIsCappedAt200() {
        Keva.getRepo(VvReportTask.REPO).clear();
        PNSLaunchServiceImpl service = new PNSLaunchServiceImpl();
        for (int i = 0; i < 250; i++) {
            service.recordVideoView("v" + i);
        }
        assertEquals(200L, service.getVvCount());
        assertEquals(200L, service.getUserVvCount());
    }
}
