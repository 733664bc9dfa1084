/*
 * Builds a state event for a playback when run as a Callable, adding preload flag, current
 * position, url and source type, playback speed and player-supplied block extras to the basic
 * state fields. call() reads loader and player values with defaults when they are null and fills
 * the typed fields. It then adds keyed entries: url type for every scene, play type and state
 * extras, each pair from the player's block ext map, a String story type, and last the caller's
 * extras.
 */
package app.core;

import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public final class PlayerStateTask implements Callable {
    public final String sourceKey;
    public final VideoLoader loader;
    public final Long requestTime;
    public final SimVideoUrlModel urlModel;
    public final Player player;
    public final PlaySession playSession;
    public final SessionInfoProvider sessionInfo;
    public final boolean isPreload;
    public final HashMap extraParams;

    public PlayerStateTask(VideoLoader loader, SimVideoUrlModel urlModel, Player player, boolean isPreload, PlayerScene scene, String sourceKey, Long requestTime, PlaySession playSession, SessionInfoProvider sessionInfo, HashMap extraParams) {
        this.loader = loader;
        this.urlModel = urlModel;
        this.player = player;
        this.isPreload = isPreload;
        this.sourceKey = sourceKey;
        this.requestTime = requestTime;
        this.playSession = playSession;
        this.sessionInfo = sessionInfo;
        this.extraParams = extraParams;
    }

    @Override
    public final Object call() {
        int canPlay = 0;
        if (loader != null) {
            canPlay = loader.canPlay(urlModel) ? 1 : 0;
        }

        // Speed stays 1.0 and speedChanged false unless the player gives a non-null speed option;
        // e.g. 1.5 gives speed 1.5 and speedChanged 1, while exactly 1.0 leaves it 0.
        float playSpeed = 1.0F;
        boolean speedChanged = false;
        if (player != null) {
            Float speedOption = (Float) player.getOption(PlaybackSpeedKey.INSTANCE);
            if (speedOption != null) {
                playSpeed = speedOption;
                speedChanged = playSpeed != 1.0F;
            }
        }
        StateEventBuilder builder = new StateEventBuilder();
        StateEvent event = builder.state;
        event.isPreload = isPreload;
        event.canPlay = canPlay;
        // Player-derived values fall back to defaults when the player is null.
        event.bufferCount = player != null ? player.getBufferCount() : 0;
        event.playerTag = PlayerUtils.getPlayerTag(player);
        event.currentPosition = player != null ? player.getCurrentPosition() : 0;
        event.retryCount = loader != null ? loader.getRetryCount() : 0;
        event.requestKey = FeatureFlags.isLoadKeyEnabled() ? PlayerUtils.getPlayKey(sourceKey) : "" + requestTime;
        event.urlKey = PlayerUtils.getSourceUrl(sourceKey);
        event.sourceType = PlayerUtils.getSourceType(sourceKey);
        event.playSpeed = playSpeed;
        event.speedChanged = speedChanged ? 1 : 0;
        // -1 stands in for url type when there is no play session.
        event.putValue(playSession == null ? -1 : playSession.urlType, "url_type");
        if (sessionInfo != null) {
            event.putValue(sessionInfo.getPlayType(), "play_type");
            event.putAll(sessionInfo.getStateExtras(sourceKey));
        }
        // Each entry of the player's block ext option map is copied under its own key; a null
        // player or a null or empty map adds nothing.
        Map map = player != null ? (Map) player.getOption(VideoBlockExtMocMapKey.INSTANCE) : null;
        if (map != null && !map.isEmpty()) {
            Set<String> keys = (Set<String>) map.keySet();
            for (String key : keys) {
                event.putValue(map.get(key), key);
            }
        }
        if (sessionInfo != null) {
            HashMap<String, Object> storyInfo = sessionInfo.getStoryInfo(sourceKey);
            if (storyInfo != null) {
                Object storyType = storyInfo.get("story_type");
                // story_type is copied only when its value is a String; other types are ignored.
                if (storyType != null && storyType instanceof String)
                    event.putValue(storyType, "story_type");
            }
        }
        event.putAll(extraParams);
        return event;
    }
}
