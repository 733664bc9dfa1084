/*
 * Assembles a PlayStats record for one playback when run as a Callable, combining an engine stats
 * JSON, the player's progress and setup timings, loader cache and bitrate data, and session info.
 * call() first reads each engine field from statsJson with neutral defaults when it is null, then
 * fills the typed fields, then adds keyed extras whose set depends on the scene. It finishes by
 * deriving end and request states from the shared PlayerUtils.stateMap entry for sourceKey, adding
 * key, url and hash entries and the cover state from the PlayerCache session, and, outside legacy
 * mode, a JSON string of request phase times.
 */
package app.core;

import android.text.TextUtils;

import com.ss.android.ugc.playerkit.session.Session;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayStatsTask implements Callable {
    public final JSONObject statsJson;
    public final long waitTime;
    public final PlayerScene scene;
    public final Player player;
    public final int loadCount;
    public final int loadIndex;
    public final String sourceKey;
    public final SimVideoUrlModel urlModel;
    public final Long requestTime;
    public final PlaySession playSession;
    public final VideoLoader loader;
    public final SessionInfoProvider sessionInfo;
    public final boolean isPreload;
    public final HashMap extraParams;
    public final long exitTime;

    public PlayStatsTask(JSONObject statsJson, Player player, String sourceKey, PlayerScene scene, boolean isPreload, VideoLoader loader, SimVideoUrlModel urlModel, Long requestTime, long waitTime, int loadCount, int loadIndex, PlaySession playSession, SessionInfoProvider sessionInfo, HashMap extraParams, long exitTime) {
        this.statsJson = statsJson;
        this.player = player;
        this.sourceKey = sourceKey;
        this.scene = scene;
        this.isPreload = isPreload;
        this.loader = loader;
        this.urlModel = urlModel;
        this.requestTime = requestTime;
        this.waitTime = waitTime;
        this.loadCount = loadCount;
        this.loadIndex = loadIndex;
        this.playSession = playSession;
        this.sessionInfo = sessionInfo;
        this.extraParams = extraParams;
        this.exitTime = exitTime;
    }

    @Override
    public final Object call() throws JSONException {
        // The opt readers return defaults for a missing key (false, 0, empty string), so an absent
        // key and a null statsJson mostly give the same values.
        boolean is_sr = statsJson != null && statsJson.optBoolean("is_super_resolution");
        int sr_fail_reason = statsJson == null ? 0 : statsJson.optInt("sr_fail_reason");
        int sr_error_code = statsJson == null ? 0 : statsJson.optInt("sr_effect_error_code");
        String sr_error_str = statsJson == null ? "" : statsJson.optString("sr_effect_error_str");
        // Defaults to 1 both when statsJson is null and when the key is missing, then narrows the
        // double to float.
        float sr_algorithm_type = statsJson == null ? 1 : (float) statsJson.optDouble("sr_algorithm_type", 1);
        // optDouble without a fallback returns NaN for a missing key, so this is NaN when the key
        // is absent but 0 when statsJson is null.
        double sr_per_effect_average_time = statsJson == null ? 0 : statsJson.optDouble("sr_per_effect_average_time");
        int engine_seek_count = statsJson == null ? 0 : statsJson.optInt("engine_seek_count");
        long engine_seek_time = statsJson == null ? 0 : statsJson.optLong("engine_seek_time");
        int engine_uPause_count = statsJson == null ? 0 : statsJson.optInt("engine_uPause_count");
        long engine_uPause_time = statsJson == null ? 0 : statsJson.optLong("engine_uPause_time");
        int engine_tPause_count = statsJson == null ? 0 : statsJson.optInt("engine_tPause_count");
        long engine_tPause_time = statsJson == null ? 0 : statsJson.optLong("engine_tPause_time");
        int engine_has_speed = statsJson == null ? 0 : statsJson.optInt("engine_has_speed");
        String engine_ttvqm_string = statsJson == null ? "" : statsJson.optString("engine_ttvqm_string");
        // Empty progress and timings objects stand in when there is no player, so the field copies
        // below still have objects to read; with a player they are replaced by its values for
        // sourceKey.
        PlaybackProgress playbackProgress = new PlaybackProgress();
        Timings timings = new Timings();
        if (player != null) {
            playbackProgress = player.getPlaybackProgress(sourceKey);
            timings = player.getTimings(sourceKey);
        }
        PlayStatsBuilder statsBuilder = new PlayStatsBuilder();
        PlayStats stats = statsBuilder.stats;
        stats.scene = scene;
        stats.isPreload = isPreload ? 1 : 0;
        stats.superResolution = is_sr ? 1 : 0;
        stats.srFailReason = sr_fail_reason;
        stats.srAlgorithmType = sr_algorithm_type;
        // -1 marks the cache size as unknown when either the url model or the loader is missing.
        stats.cacheDuration = urlModel != null && loader != null ? loader.getCacheSize(urlModel) : -1;
        // The bitrate list is fetched only outside legacy stats mode and when both url model and
        // loader exist; otherwise it stays null.
        stats.bitRateList = !FeatureFlags.isLegacyStats() && urlModel != null && loader != null ? loader.getBitRates(urlModel) : null;
        stats.positionMs = playbackProgress.positionMs;
        stats.bufferedMs = playbackProgress.bufferedMs;
        stats.durationMs = playbackProgress.durationMs;
        stats.lastUpdateTime = playbackProgress.lastUpdateMs;
        stats.seekTargetMs = playbackProgress.seekTargetMs;
        stats.audioTrackIndex = playbackProgress.audioTrackIndex;
        stats.videoTrackIndex = playbackProgress.videoTrackIndex;
        stats.endMs = timings.endMs;
        stats.totalSetupTime = timings.totalMs;
        stats.fetchSetupTime = timings.fetchMs;
        stats.startSetupTime = timings.startMs;
        stats.parseSetupTime = timings.parseMs;
        stats.sendSetupTime = timings.sendMs;
        stats.retrySetupTime = timings.retryMs;
        // Play key from sourceKey when the load-key flag is on, else the request time as text.
        stats.requestKey = FeatureFlags.isLoadKeyEnabled() ? PlayerUtils.getPlayKey(sourceKey) : "" + requestTime;
        stats.urlKey = PlayerUtils.getSourceUrl(sourceKey);
        stats.sourceType = PlayerUtils.getSourceType(sourceKey);
        stats.waitTime = waitTime;
        // Any positive wait sets hasWait to 1; zero or a negative value gives 0.
        stats.hasWait = waitTime > 0L ? 1 : 0;
        stats.seekCount = engine_seek_count;
        stats.seekTime = engine_seek_time;
        stats.hasSpeed = engine_has_speed;
        stats.userPauseCount = engine_uPause_count;
        stats.userPauseTime = engine_uPause_time;
        stats.technologyPauseCount = engine_tPause_count;
        stats.technologyPauseTime = engine_tPause_time;
        stats.ttvqmString = engine_ttvqm_string;
        stats.putValue(sr_error_str, "sr_effect_error_str");
        stats.putValue(sr_error_code, "sr_effect_error_code");
        stats.putValue(sr_per_effect_average_time, "sr_per_effect_average_time");
        // DEFAULT and D_FEED scenes also record play url, url key, load counters, current position
        // and the session's extras; every scene records url_type, with -1 when there is no play
        // session.
        if (PlayerScene.DEFAULT == scene || PlayerScene.D_FEED == scene) {
            stats.playUrl = PlayerUtils.getPlayUrl(urlModel);
            stats.playUrlKey = PlayerUtils.getUrlKey(urlModel);
            stats.loadCount = loadCount;
            stats.loadIndex = loadIndex;
            stats.currentPosition = player.getCurrentPosition();
            if (playSession != null) {
                stats.putAll(playSession.extras);
                stats.putValue(playSession.urlType, "url_type");
            } else {
                stats.putValue(-1, "url_type");
            }
        } else {
            if (playSession != null) {
                stats.putValue(playSession.urlType, "url_type");
            } else {
                stats.putValue(-1, "url_type");
            }
        }
        // Audio bitrate and codec format are reported only for T_FEED, with 0 when statsJson is
        // null or the key is absent.
        if (PlayerScene.T_FEED == scene) {
            stats.putValue(statsJson != null ? statsJson.optLong("audio_bitrate") : 0L, "audio_bitrate");
            stats.putValue(statsJson == null ? 0 : statsJson.optInt("audio_codec_format"), "audio_codec_format");
        }
        if (sessionInfo != null) {
            stats.putValue(sessionInfo.getPlayType(), "play_type");
            stats.putAll(sessionInfo.getPlayInfo(sourceKey));
        }
        // The caller's extraParams are added after the scene and session entries.
        stats.putAll(extraParams);

        // Map the recorded player state to end and request states
        int endState = 0;
        int requestState = 1;
        // A missing stateMap entry for sourceKey keeps endState 0 and requestState 1, the same
        // pair the default branch sets.
        Integer state = PlayerUtils.stateMap.get(sourceKey);
        if (state != null) {
            // Example: recorded state 4 gives request_state 1 and end_state 2, state 3 gives 2 and
            // 3, and an unlisted value such as 2 falls to 1 and 0.
            switch (state) {
                case 1:
                    requestState = 0;
                    endState = 1;
                    break;
                case 3:
                    requestState = 2;
                    endState = 3;
                    break;
                case 4:
                    requestState = 1;
                    endState = 2;
                    break;
                case 5:
                    requestState = 1;
                    endState = 4;
                    break;
                default:
                    requestState = 1;
                    endState = 0;
                    break;
            }
        }
        // new_key falls back to sourceKey when statsJson is null or its new_key is empty; play_url
        // falls back to an empty string.
        String newKey = statsJson != null && !TextUtils.isEmpty(statsJson.optString("new_key")) ? statsJson.optString("new_key") : sourceKey;
        String playUrl = statsJson != null ? statsJson.optString("play_url", "") : "";
        stats.putValue(newKey, "new_key");
        stats.putValue(playUrl, "play_url");
        stats.putValue(exitTime, "onexit_t");
        stats.putValue(statsJson == null ? 0 : statsJson.optInt("engine_hash"), "engine_hash");
        stats.putValue(statsJson != null ? statsJson.optInt("surface_hash") : 0, "surface_hash");
        stats.putValue(endState, "end_state");
        stats.putValue(requestState, "request_state");

        // Cover state is added only when the flag is on, a cached session exists for the url's
        // URI, and its state is not -1; otherwise the key is left out.
        if ((Boolean) FeatureFlags.videoCoverEnabled.getValue() && urlModel != null) {
            Session session = PlayerCache.INSTANCE.findSession(urlModel.getUri());
            if (session != null) {
                int videoCoverState = session.videoCoverState;
                if (videoCoverState != -1) {
                    stats.putValue(videoCoverState, "video_cover_state");
                }
            }
        }

        // Outside legacy mode, session timing keys are renamed into a small JSON object, e.g.
        // prepare_start_time becomes req_t and tran_ct becomes tcp_con; absent keys are skipped,
        // so a non-null but empty timings map still yields "{}" as req_phase_t.
        if (!FeatureFlags.isLegacyStats()) {
            Map<String, Object> jsonObject = playSession.timings;
            if (jsonObject != null) {
                if (jsonObject.containsKey("surface_set_time")) {
                    // surface_set_time becomes its own top-level setsurface_t entry rather than
                    // part of req_phase_t.
                    stats.putValue(jsonObject.get("surface_set_time"), "setsurface_t");
                }
                JSONObject requestTimes = new JSONObject();
                if (jsonObject.containsKey("prepare_start_time")) {
                    requestTimes.put("req_t", jsonObject.get("prepare_start_time"));
                }
                if (jsonObject.containsKey("dns_end_t")) {
                    requestTimes.put("dns_end_t", jsonObject.get("dns_end_t"));
                }
                if (jsonObject.containsKey("tran_ct")) {
                    requestTimes.put("tcp_con", jsonObject.get("tran_ct"));
                }
                if (jsonObject.containsKey("tran_ft")) {
                    requestTimes.put("http_res", jsonObject.get("tran_ft"));
                }
                if (jsonObject.containsKey("re_f_videoframet")) {
                    requestTimes.put("first_frame_receive", jsonObject.get("re_f_videoframet"));
                }
                if (jsonObject.containsKey("de_f_videoframet")) {
                    requestTimes.put("first_frame_decode", jsonObject.get("de_f_videoframet"));
                }
                if (jsonObject.containsKey("v_render_f_t")) {
                    requestTimes.put("first_frame_render", jsonObject.get("v_render_f_t"));
                }
                // The phase times are stored as a JSON string, not as a nested object.
                stats.putValue(requestTimes.toString(), "req_phase_t");
            }
        }

        return stats;
    }
}
