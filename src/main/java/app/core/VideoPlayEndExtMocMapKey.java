/*
 * Map-typed PlayerStatKey built from a new empty HashMap and "video_play_end_ext_moc_map", exposed
 * as the static INSTANCE.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class VideoPlayEndExtMocMapKey extends PlayerStatKey<Map<String, ? extends String>> {
    public static final VideoPlayEndExtMocMapKey INSTANCE = new VideoPlayEndExtMocMapKey();

    public VideoPlayEndExtMocMapKey() {
        super(new HashMap(), "video_play_end_ext_moc_map");
    }
}
