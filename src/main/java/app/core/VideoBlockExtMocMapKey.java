/*
 * Map-typed PlayerStatKey built from a new empty HashMap and "video_block_ext_moc_map", exposed as
 * the static INSTANCE.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class VideoBlockExtMocMapKey extends PlayerStatKey<Map<String, ? extends String>> {
    public static final VideoBlockExtMocMapKey INSTANCE = new VideoBlockExtMocMapKey();

    public VideoBlockExtMocMapKey() {
        super(new HashMap(), "video_block_ext_moc_map");
    }
}
