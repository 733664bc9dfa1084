package app.core;

import com.ss.android.ugc.aweme.simkit.model.bitrateselect.RateSettingsResponse;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.List;

/**
 * Player engine, settings and URL handling for playback: rate settings, play urls from the local
 * cache, url hooks and resolver, bitrate settings and the player strategy.
 */
public interface VideoPlayerApi {
    RateSettingsResponse getRateSettings();

    String getPlayUrl(String key);

    List<UrlHook> createPlayerModules();

    String getPlayUrlFromModel(SimVideoUrlModel simVideoUrlModel);

    UrlResolver createUrlResolver();

    boolean isPlayUrlValid(SimVideoUrlModel simVideoUrlModel);

    double getDefaultBitrate();

    BitrateSettings createBitrateSettings();

    boolean isH265Model(SimVideoUrlModel simVideoUrlModel);

    NoOpResult createNoOpResult();

    boolean isCustomBitrateEnabled();

    void onInit();

    void onClear();

    PlayerStrategy createPlayerStrategy();

    PlayerCallback getPlayerCallback();

    void onReset();

    void onRelease();

    int getDefaultLevel();
}
