// Stand-in for the lite video SDK's media writer (encodes recorded GL frames and PCM and muxes them; the GL encoder is
// not rebuilt here): what the recorder's callback client calls, and whether each stream has ended.
package internal;

import X.AudioFrame;

import com.ss.android.vesdklite.editor.frame.VEFrameLite;

public abstract class MediaWriter {
    public volatile boolean audioEnded;
    public volatile boolean videoEnded;

    public abstract int init(MediaWriterConfig config);

    public abstract int writeAudioFrame(AudioFrame frame);

    public abstract int writeVideoFrame(VEFrameLite frame);

    public void markAudioEnded() {
        audioEnded = true;
    }

    public abstract void stop();
}
