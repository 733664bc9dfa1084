/*
 * Describes one video to the player: its id, key, token and signature, size, duration and format,
 * plain and DASH bitrate lists, options and extra maps. It also offers the calls that prepare,
 * start, reset and drop its urls.
 */
package app.core;

import java.util.HashMap;
import java.util.List;

/**
 * Video metadata with plain and DASH bitrate variants, plus the prepare, start and reset calls.
 */
public interface PlayerVideoInfo  {
    String getVideoId();

    String getKey();

    String getFormat();

    int getVideoWidth();

    int getVideoHeight();

    long getDuration();

    List<VideoBitrateInfo> getBitrateInfos();

    List<VideoBitrateInfo> getDashBitrateInfos();

    PlayerOptions getPlayerOptions();

    String getToken();

    String getSignature();

    void getAspectRatio();

    HashMap<String, Object> getExtras();

    HashMap<String, Object> getMetadata();

    void clearUrls();

    void prepare();

    void start();

    void reset();
}
