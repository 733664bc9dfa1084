/*
 * Map-typed PlayerStatKey built from a new empty HashMap and "video_play_fail_ext_moc_map",
 * exposed as the static INSTANCE.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class VideoPlayFailExtMocMapKey extends PlayerStatKey<Map<String, ? extends String>> {
    public static final VideoPlayFailExtMocMapKey INSTANCE = new VideoPlayFailExtMocMapKey();

    public VideoPlayFailExtMocMapKey() {
        super(new HashMap(), "video_play_fail_ext_moc_map");
    }
}
