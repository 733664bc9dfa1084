package common;

/**
 * What a muxer writes to: the output file path.
 */
public class MuxerConfig {
    public String outputPath;
}
