/*
 * Supplies a fixed player configuration: most flags are off, counts are 0, several lookups return
 * null, and the reporting and lifecycle callbacks do nothing. Among the methods with real logic,
 * selectPlayUrl picks between the BYTEVC1 and H.264 addresses, getCacheDirPath reads the context's
 * cache directory, createPlayerSettings builds a PlayerConfig with two sparse int entries and two
 * contexts, and createCacheListener wraps this object in a SimPlayerConfigAdapter.
 */
package app.core;

import android.content.Context;
import android.util.SparseIntArray;

import com.ss.android.ugc.aweme.video.config.ISimPlayerConfig;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideo;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import org.json.JSONObject;

/**
 * Default player configuration implementation.
 */
public final class PlayerConfigImpl implements ISimPlayerConfig {

    @Override
    public boolean isPreloadDisabled(SimVideoUrlModel urlModel) {
        return false;
    }

    @Override
    public boolean isCacheDisabled(SimVideoUrlModel urlModel) {
        return false;
    }

    @Override
    public boolean shouldPreload(SimVideoUrlModel urlModel, int i) {
        return false;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public CdnInfo getCdnInfo(SimVideoUrlModel model, String input) {
        return null;
    }

    @Override
    public PreloadSettings getFallbackListener() {
        return null;
    }

    @Override
    public boolean isPreconnectEnabled() {
        return false;
    }

    @Override
    public SimVideoUrlModel selectPlayUrl(SimVideo video, PlayerContext context) {
        // A null video yields null. Otherwise H.264 is used whenever BYTEVC1 fails either check,
        // e.g. a valid BYTEVC1 URL on a context without hardware codec support still gives the
        // H.264 address.
        if (video != null) {
            if (VideoCacheUtils.hasValidUrl(video.getPlayAddrBytevc1())
                    && VideoCacheUtils.isHardwareCodec(context)) {
                return video.getPlayAddrBytevc1();
            }
            return video.getPlayAddrH264();
        }
        return null;
    }

    @Override
    public void applyRemoteConfig(Context context, JSONObject j) {
    }

    @Override
    public String getCacheDirPath(Context context) {
        // Returns the cache directory as a path string, or null when no context is given.
        return context == null ? null : context.getCacheDir().toString();
    }

    @Override
    public boolean isKeyWhitelisted(String str) {
        return false;
    }

    @Override
    public boolean isSurfaceReuseEnabled() {
        // Surface reuse is the only boolean switch this class turns on.
        return true;
    }

    @Override
    public boolean isAsyncInit() {
        return false;
    }

    @Override
    public boolean isHostBlocked(String host) {
        return false;
    }

    @Override
    public int getMaxCacheSize() {
        return 0;
    }

    @Override
    public void onPlayerInit() {
    }

    @Override
    public void onPlayerEvent(long eventId, String eventName, String messageType,
                              boolean isRealPlayUrl, boolean isVideoPlaying) {
    }

    @Override
    public void onPlayerReleased() {
    }

    @Override
    public int getRetryCount() {
        return 0;
    }

    @Override
    public int getPlayerType() {
        // instanceof Object is true for any non-null reference, so this returns 0 when
        // PlayerEngine.ExoPlayer is non-null and 1 when it is null.
        return !(PlayerEngine.ExoPlayer instanceof Object) ? 1 : 0;
    }

    @Override
    public boolean isHardwareDecodeEnabled() {
        return false;
    }

    @Override
    public PlayerConfig createPlayerSettings(PlayerContext context, boolean lowLatency) {
        PlayerConfig settings = new PlayerConfig();

        SparseIntArray intSettings = new SparseIntArray();
        // The same test, inverted: key 15 gets 1 when ExoPlayer is non-null, and 0 otherwise.
        intSettings.put(15, PlayerEngine.ExoPlayer instanceof Object ? 1 : 0);
        intSettings.put(3, 1000);
        settings.sparseIntSettings = intSettings;

        // engineType receives the PlayerContext argument, while context takes the process-wide
        // value held in AppContextHolder.
        settings.engineType = context;
        settings.context = AppContextHolder.context;

        return settings;
    }

    @Override
    public PlayerConfigFlags createCacheListener() {
        // The adapter is given this config object.
        return new SimPlayerConfigAdapter(this);
    }

    @Override
    public void reportPlayStat(int eventType, long duration, String statName, String url,
                               boolean categoryId) {
    }

    @Override
    public void reportBufferEvent(int eventType, long duration, String statName, String url,
                                  boolean categoryId) {
    }

    @Override
    public void reportLoadEvent(long eventType, String loadUri, String d,
                                boolean isc, boolean e) {
    }

    @Override
    public SessionConfig createNetworkConfig(boolean summonLatency) {
        // Returns a new default SessionConfig on each call.
        return new SessionConfig();
    }
}
