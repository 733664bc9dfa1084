/*
 * Mutable settings holder. The int fields default to 0 and outputPath to null, and LC starts as an
 * empty HashMap so entries can be put without a null check.
 */
package common;

import java.util.HashMap;
import java.util.Map;

/**
 * What a muxer is made with: the output file path and, for the FFmpeg muxer, the values it hands
 * its native init (named as VEFFmpegMuxer reads them; nativeInitMuxer's parameters say what they
 * are): L = fallback, LB = config, LCC = use-write-delegate flag, LC = meta info written into the
 * file.
 */
public class MuxerConfig {
    public String outputPath;
    public int L;
    public int LB;
    public int LCC;
    public Map<String, String> LC = new HashMap<>();
}
