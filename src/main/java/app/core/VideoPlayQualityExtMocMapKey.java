/*
 * Map-typed PlayerStatKey built from a new empty HashMap and "video_play_quality_ext_moc_map",
 * exposed as the single static INSTANCE field.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class VideoPlayQualityExtMocMapKey extends PlayerStatKey<Map<String, ? extends String>> {
    public static final VideoPlayQualityExtMocMapKey INSTANCE = new VideoPlayQualityExtMocMapKey();

    public VideoPlayQualityExtMocMapKey() {
        super(new HashMap(), "video_play_quality_ext_moc_map");
    }
}
