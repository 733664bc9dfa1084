/*
 * Builds a state event for one playback request when run as a Callable, using the loader, player
 * and session info captured at construction. call() fills the builder's state with play
 * capability, player tag, retry and buffer counts and a request key. It then adds keyed extras in
 * order: url type for the T_FEED scene only, play type and state extras from the session provider,
 * and last the caller's extraParams.
 */
package app.core;

import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class BasicStateTask implements Callable {
    public final HashMap extraParams;
    public final Long requestTime;
    public final SimVideoUrlModel urlModel;
    public final String sourceKey;
    public final PlayerScene scene;
    public final PlaySession playSession;
    public final Player player;
    public final VideoLoader loader;
    public final SessionInfoProvider sessionInfo;

    public BasicStateTask(VideoLoader loader, SimVideoUrlModel urlModel, PlayerScene scene, Player player, String sourceKey, Long requestTime, PlaySession playSession, SessionInfoProvider sessionInfo, HashMap extraParams) {
        this.loader = loader;
        this.urlModel = urlModel;
        this.scene = scene;
        this.player = player;
        this.sourceKey = sourceKey;
        this.requestTime = requestTime;
        this.playSession = playSession;
        this.sessionInfo = sessionInfo;
        this.extraParams = extraParams;
    }

    @Override
    public final Object call() {
        // Stays 0 when there is no loader, so a missing loader reports as not playable.
        int canPlay = 0;
        if (loader != null) {
            canPlay = loader.canPlay(urlModel) ? 1 : 0;
        }
        StateEventBuilder builder = new StateEventBuilder();
        builder.state.canPlay = canPlay;
        builder.state.playerTag = PlayerUtils.getPlayerTag(player);
        builder.state.retryCount = loader != null ? loader.getRetryCount() : 0;
        builder.state.bufferCount = player != null ? player.getBufferCount() : 0;
        // With the load-key flag on, the key comes from sourceKey; otherwise it is the request
        // time as text, so a null requestTime gives the string "null".
        String requestKey = FeatureFlags.isLoadKeyEnabled() ? PlayerUtils.getPlayKey(sourceKey) : "" + requestTime;
        StateEvent event = builder.state;
        event.requestKey = requestKey;
        if (PlayerScene.T_FEED == scene) {
            // -1 stands in for url type when there is no play session.
            event.putValue(playSession == null ? -1 : playSession.urlType, "url_type");
        }
        if (sessionInfo != null) {
            event.putValue(sessionInfo.getPlayType(), "play_type");
            event.putAll(sessionInfo.getStateExtras(sourceKey));
        }
        event.putAll(extraParams);
        return event;
    }
}
