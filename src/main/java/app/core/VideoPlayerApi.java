package app.core;

import com.ss.android.ugc.aweme.simkit.model.bitrateselect.RateSettingsResponse;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.List;

/**
 * Player engine, settings and URL handling for playback. isPlayable, shouldUseDash and getUrlKey
 * each take a URL model.
 */
public interface VideoPlayerApi {
    void prepare();

    void reset();

    void refresh();

    PlayerEngine getPlayerEngine();

    boolean isHardwareEnabled();

    EventSender getEventSender();

    double getSpeed();

    List<UrlHook> getUrlHooks();

    boolean isPlayable(SimVideoUrlModel urlModel);

    boolean shouldUseDash(SimVideoUrlModel urlModel);

    RateSettingsResponse getRateSettings();

    int getBitrateLevel();

    String getUrlKey(SimVideoUrlModel urlModel);

    NoOpResult getNoOpResult();

    void onDestroy();

    String getPlayUrl(String url);

    UrlProcessor getUrlProcessor();

    UrlResolver getUrlResolver();
}
