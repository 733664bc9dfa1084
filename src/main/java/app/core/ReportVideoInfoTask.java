/*
 * Runnable that reports one play event. It looks up the VideoInfo for videoId in the service's
 * manager and builds the event params by calling paramsCallable, then passes both to the service's
 * reporter if one is set. The callable runs even when there is no reporter. Any failure, checked
 * or not, comes out of run unwrapped.
 */
package app.core;

import com.ss.android.ugc.aweme.playereventreporter.VideoInfo;
import com.ss.android.ugc.aweme.simreporterdt.SimDtReportServiceV2;
import com.ss.android.ugc.aweme.simreporterdt.report.IPlayerEventReporter;

import java.util.concurrent.Callable;

public final class ReportVideoInfoTask implements Runnable {

    public final SimDtReportServiceV2 service;
    public final String videoId;
    public final Callable paramsCallable;

    public ReportVideoInfoTask(SimDtReportServiceV2 service, String videoId, Callable paramsCallable) {
        this.service = service;
        this.videoId = videoId;
        this.paramsCallable = paramsCallable;
    }

    @Override
    public final void run() {
        try {
            SimDtReportServiceV2 service = this.service;
            VideoInfo videoInfo = service.pm.getVideoInfo(videoId);
            // Throws ClassCastException if the callable returns a different type.
            PlayEventParams params = (PlayEventParams) paramsCallable.call();
            IPlayerEventReporter reporter = service.reporter;
            if (reporter != null) {
                reporter.reportPlayEvent(params, videoInfo);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions from the callable unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so the Throwable passes through even though
        // Runnable.run declares no checked exceptions.
        throw (T) thrown;
    }
}
