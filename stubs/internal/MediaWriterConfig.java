// Stand-in for the lite video SDK's media writer config: the audio bit rate.
package internal;

public class MediaWriterConfig {
    public final int audioBitRate;

    public MediaWriterConfig(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }
}
