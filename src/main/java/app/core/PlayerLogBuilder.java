/*
 * Builds the PlayEvent logged for a playback when run as a Callable, drawing on the cached
 * playable and session in PlayerCache, the url model, player and loader metrics, app config and
 * session-provider extras. call() first settles the request key, including a flag-gated recovery
 * from PlayerCache when it is empty, then derives a select-flow description and an HDR state
 * before filling the typed fields. Keyed params follow: model type, preload size, play type, story
 * info, caller extras, session extras, request time, prerender flag and pre-cache size.
 */
package app.core;

import android.text.TextUtils;

import com.ss.android.ugc.playerkit.session.Session;
import com.ss.android.ugc.playerkit.simapicommon.IAppConfig;
import com.ss.android.ugc.playerkit.simapicommon.model.SimBitRate;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class PlayerLogBuilder implements Callable {
    public final HashMap extraParams;
    public final Long requestTime;
    public final SimVideoUrlModel urlModel;
    public final String playKey;
    public final PlaySession playSession;
    public final Player player;
    public final VideoLoader loader;
    public final PlayerScene scene;
    public final SessionInfoProvider sessionInfo;
    public final int preloadSize;

    public PlayerLogBuilder(String playKey, Long requestTime, SimVideoUrlModel urlModel, PlayerScene scene, Player player, VideoLoader loader, PlaySession playSession, int preloadSize, SessionInfoProvider sessionInfo, HashMap extraParams) {
        this.playKey = playKey;
        this.requestTime = requestTime;
        this.urlModel = urlModel;
        this.scene = scene;
        this.player = player;
        this.loader = loader;
        this.playSession = playSession;
        this.preloadSize = preloadSize;
        this.sessionInfo = sessionInfo;
        this.extraParams = extraParams;
    }

    @Override
    public final Object call() {
        PlayerCache cache = PlayerCache.INSTANCE;
        Playable playable = cache.getPlayable(playKey);
        String requestKey;
        if (FeatureFlags.isLoadKeyEnabled()) {
            requestKey = PlayerUtils.getPlayKey(playKey);
        } else {
            requestKey = "" + requestTime;
        }
        // Regenerate the play key when it is still empty
        if (FeatureFlags.isPlayKeyRecoveryEnabled() && FeatureFlags.isPlayKeyRecoveryAllowed() && TextUtils.isEmpty(requestKey) && FeatureFlags.shouldRecoverEmptyPlayKey()) {
            // Needs all three flags and an empty key; after updatePlayKey the key is read back
            // from the cache, replacing the empty value.
            cache.updatePlayKey(playKey, true);
            requestKey = cache.getPlayKey(playKey);
        }

        Session session;
        String selectFlowInfo;
        // The select-flow text is built only when a cached session exists for the url's URI and
        // its sourceId matches the model's; e.g. flow X with three non-DASH bitrates gives "X,
        // ServerInputNum:3", and a null list counts as 0.
        if (urlModel != null && (session = cache.findSession(urlModel.getUri())) != null && TextUtils.equals(session.sourceId, urlModel.sourceId)) {
            StringBuilder sb = new StringBuilder().append(session.selectFlow).append(", ServerInputNum:");
            List<SimBitRate> bitRates = urlModel.getNonDashBitRates();
            selectFlowInfo = sb.append(bitRates == null ? 0 : bitRates.size()).toString();
        } else {
            selectFlowInfo = "notAssign";
        }

        PlayEventBuilder builder = new PlayEventBuilder();
        PlayEvent event = builder.event;
        event.playKey = playKey;
        event.scene = scene;
        event.videoSize = PlayerUtils.getFileSize(urlModel);
        event.duration = PlayerUtils.getDurationMs(urlModel);
        event.appId = "" + AppContextHolder.getConfig().getAppId();
        event.channel = AppContextHolder.getConfig().getChannel();
        event.playerType = PlayerConfigDelegate.INSTANCE.getPlayerType();
        event.bitRateSource = PlayerUtils.getBitRateSource(player, playKey);
        event.engineType = PlayerUtils.getPlayerType(player, playKey);
        event.retryCount = loader != null ? loader.getRetryCount() : 0;

        // 1: playing HDR, -1: HDR offered but SDR played, 0: otherwise
        int hdrState = 0;
        // Example: a playable of HDR type 2 gives 1; a playable of type 0 with any url bitrate of
        // HDR type 1 or 2 gives -1; with no playable, an HDR bitrate still leaves 0. The loop
        // stops at the first HDR bitrate.
        if (playable != null && (playable.getHdrType() == 1 || playable.getHdrType() == 2)) {
            hdrState = 1;
        } else if (urlModel != null && urlModel.bitRate != null) {
            for (SimBitRate rate : urlModel.bitRate) {
                if (rate != null && (rate.getHdrType() == 1 || rate.getHdrType() == 2)) {
                    if (playable != null && playable.getHdrType() == 0) {
                        hdrState = -1;
                    }
                    break;
                }
            }
        }
        event.hdrState = hdrState;
        // -1 marks width, duration, bitrate and height as unknown when the player or url model is
        // missing; height is stored as text.
        event.videoWidth = player != null ? player.getVideoWidth() : -1;
        event.videoDuration = urlModel != null ? (int) urlModel.duration : -1;
        event.requestKey = requestKey;
        event.videoBitrate = player != null ? (int) player.getBitrate() : -1L;
        event.dnsIp = PlayerUtils.getUrlKey(urlModel);
        event.sessionInfo = selectFlowInfo;
        event.videoHeight = String.valueOf(player != null ? player.getVideoHeight() : -1);
        IAppConfig config = AppContextHolder.getConfig();
        AppContextHolder.context.getApplicationContext();
        event.appVersion = config.getAppVersion();

        Integer modelType = playSession.modelType;
        if (modelType != null) {
            event.params.put("model_type", modelType);
        }
        // Preload fields are set only for DEFAULT and D_FEED; hasPreload is 1 for any positive
        // size.
        if (PlayerScene.DEFAULT == scene || PlayerScene.D_FEED == scene) {
            event.preloadSize = preloadSize;
            event.hasPreload = preloadSize > 0 ? 1 : 0;
        }
        if (sessionInfo != null) {
            PlayType playType = sessionInfo.getPlayType();
            if (playType != null) {
                event.params.put("play_type", playType);
            }
            event.putAll(sessionInfo.getStoryInfo(playKey));
        }
        event.putAll(extraParams);
        event.putAll(playSession.extras);
        // 1 only for session type 2 with a load mode other than 1.
        int isPrerender = playSession.sessionType == 2 && playSession.loadMode != 1 ? 1 : 0;
        if (requestTime != null) {
            event.params.put("request_t", requestTime);
        }
        event.params.put("is_prerender", isPrerender);
        event.params.put("pre_cache_size", preloadSize);
        return event;
    }
}
