/*
 * Runnable that sends a stats report, and optionally a response report, for one video, then clears
 * the video's current record in the info manager. VideoInfo is fetched first. The response report
 * is sent only when needResponse is false, responseEnabled is true and the service agrees. Stats
 * come from statsCallable, gain cache and buffer fields, and are reported only if VideoInfo was
 * found. Failures are rethrown unwrapped.
 */
package app.core;

import android.text.TextUtils;

import com.ss.android.ugc.aweme.playereventreporter.VideoInfo;
import com.ss.android.ugc.aweme.simreporterdt.SimDtReportServiceV2;
import com.ss.android.ugc.aweme.simreporterdt.report.IPlayerEventReporter;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class ReportVideoStatsTask implements Runnable {

    public final SimDtReportServiceV2 service;
    public final String videoId;
    public final boolean needResponse;
    public final boolean responseEnabled;
    public final Callable responseCallable;
    public final HashMap responseExtras;
    public final boolean isFromCache;
    public final long totalNetBufferTime;
    public final int netBufferCount;
    public final long elapsedTime;
    public final long lastPosition;
    public final long responseCode;
    public final Callable statsCallable;

    public ReportVideoStatsTask(SimDtReportServiceV2 service, String videoId, boolean needResponse, boolean responseEnabled, Callable responseCallable, HashMap responseExtras, long responseCode, Callable statsCallable, boolean isFromCache, long totalNetBufferTime, int netBufferCount, long elapsedTime, long lastPosition) {
        this.service = service;
        this.videoId = videoId;
        this.needResponse = needResponse;
        this.responseEnabled = responseEnabled;
        this.responseCallable = responseCallable;
        this.responseExtras = responseExtras;
        this.responseCode = responseCode;
        this.statsCallable = statsCallable;
        this.isFromCache = isFromCache;
        this.totalNetBufferTime = totalNetBufferTime;
        this.netBufferCount = netBufferCount;
        this.elapsedTime = elapsedTime;
        this.lastPosition = lastPosition;
    }

    @Override
    public final void run() {
        try {
            SimDtReportServiceV2 service = this.service;
            VideoInfo videoInfo = service.pm.getVideoInfo(videoId);
            // The && chain calls checkIfNeed2CallResponseFunc only when the first two conditions
            // pass.
            if (!needResponse && responseEnabled && service.checkIfNeed2CallResponseFunc()) {
                HashMap responseMap = (HashMap) responseCallable.call();
                VideoResponseParams responseData = new VideoResponseParams();
                // status starts at 0; entries from the callable are added before responseExtras.
                responseData.status = 0;
                responseData.putAll(responseMap);
                responseData.putAll(responseExtras);
                // responseCode is narrowed from long to int for this call.
                service.reportVideoResponse(videoId, (int) responseCode, responseData);
            }
            // The stats callable always runs, even when videoInfo is null and nothing is reported.
            VideoStatsParams videoStats = (VideoStatsParams) statsCallable.call();
            videoStats.fromCache = isFromCache;
            // put takes the value first and the key second.
            videoStats.put(totalNetBufferTime, "total_net_buffer_time");
            videoStats.put(netBufferCount, "total_net_buffer_count");
            if (videoInfo != null) {
                videoStats.responseCode = responseCode;
                // Subtracts the larger of totalNetBufferTime and lastPosition; for example,
                // elapsed 10000, buffer 1500 and position 3000 give 7000.
                long totalPlayTime = elapsedTime - (totalNetBufferTime <= lastPosition ? lastPosition : totalNetBufferTime);
                videoStats.playTime = totalPlayTime;
                // Negative results clamp to 0; for example, elapsed 2000 with position 3000 gives
                // -1000, which becomes 0.
                if (totalPlayTime <= 0) {
                    totalPlayTime = 0L;
                }
                videoStats.playTime = totalPlayTime;
                IPlayerEventReporter reporter2 = service.reporter;
                if (reporter2 != null) {
                    reporter2.reportVideoStats(videoId, videoInfo, videoStats);
                }
                VideoInfoManager pm = service.pm;
                String id = videoId;
                // Holds pm's monitor while reading and changing currentRecord and records.
                synchronized (pm) {
                    // An empty id or a null current record skips the cleanup, even if records
                    // holds a match.
                    if (!TextUtils.isEmpty(id) && pm.currentRecord != null) {
                        // A match on the current record clears it; otherwise records is scanned
                        // from newest to oldest.
                        if (TextUtils.equals(id, pm.currentRecord.videoId)) {
                            pm.currentRecord = null;
                        } else if (pm.records.size() > 0) {
                            // Only the newest record with this id is checked.
                            for (int c = pm.records.size() - 1; c >= 0; c--) {
                                VideoInfoRecord remove = pm.records.get(c);
                                if (TextUtils.equals(remove.videoId, id)) {
                                    remove.info.getClass();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions from the callables unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so a checked exception from either callable
        // escapes run as it is.
        throw (T) thrown;
    }
}
