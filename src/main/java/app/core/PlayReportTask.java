/*
 * Runnable that sends one playback report while holding the PlayerStatsManager singleton's lock.
 * Runs with a null reportJson do nothing. For trouble reports it first asks the app config to
 * prepare a trouble log, then tags the JSON with the source id. Reporting goes through the engine
 * reporter, and a log task is queued asynchronously when a debug bit is set.
 */
package app.core;

import android.text.TextUtils;

import com.ss.android.ugc.playerkit.simapicommon.IAppConfig;

import java.util.Objects;

import org.json.JSONObject;

public final class PlayReportTask implements Runnable {
    public final String sessionId;
    public final JSONObject reportJson;
    public final String sourceId;
    public final boolean isTrouble;

    @Override
    public final void run() {
        PlayerStatsManager manager = PlayerStatsManager.instance;
        // Locking the shared manager keeps concurrent report tasks from interleaving.
        synchronized (manager) {
            if (reportJson != null) {
                if (isTrouble) {
                    // Any exception while adding trouble fields is swallowed, so the report is
                    // still sent without them.
                    try {
                        IAppConfig config = PlayerKitGlobals.appConfig;
                        if (config != null) {
                            config.prepareTroubleLog();
                        }
                        reportJson.put("trouble_log", null);
                        reportJson.put("trouble_sourceid", sourceId);
                    } catch (Exception e) {
                        // attaching the trouble info is best effort
                    }
                }
                PlayReporter reporter = manager.reporter;
                Objects.toString(reporter);
                // The literal passed to isEmpty is non-empty, so the reporter null check alone
                // decides this.
                if (reporter != null && !TextUtils.isEmpty("video_playq")) {
                    EngineReporter.get().reportEngineOnePlay(sessionId, reportJson);
                }
                // Tests bit 1 of either flag word. Example: localFlags 2 gives (2 >> 1) & 1 = 1,
                // so logging runs. A value of 1 gives 0.
                if ((LogSwitches.localFlags >> 1 & 1) == 1 || (LogSwitches.remoteFlags >> 1 & 1) == 1) {
                    AsyncRunner.execute(new PlayLogTask(reportJson));
                }
                return;
            }
        }
    }

    public PlayReportTask(String sessionId, JSONObject reportJson, String sourceId, boolean isTrouble) {
        this.sessionId = sessionId;
        this.reportJson = reportJson;
        this.sourceId = sourceId;
        this.isTrouble = isTrouble;
    }
}
