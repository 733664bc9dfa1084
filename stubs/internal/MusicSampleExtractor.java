// Stand-in for the lite video SDK's music extractor (reads and decodes the music track to PCM on its own thread; the
// decoder is outside code): its thread and handler, the track it was set up for and the position sought; with no
// decoder here it hands no samples to audioFrameCallback.
package internal;

import android.os.Handler;
import android.os.HandlerThread;

import com.ss.android.vesdklite.record.VETrackParams;

public class MusicSampleExtractor {
    public HandlerThread handlerThread;
    public Handler handler;
    public AudioSamplesCallback audioFrameCallback;
    public VETrackParams trackParams;
    public int complexTypeTag;
    public long strideDuration;
    public boolean released;

    public MusicSampleExtractor() {
        handlerThread = new HandlerThread("LEMediaExtractor");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public void init(VETrackParams trackParams) {
        this.trackParams = trackParams;
        released = false;
    }

    public void seek(int complexTypeTag, long strideDuration) {
        this.complexTypeTag = complexTypeTag;
        this.strideDuration = strideDuration;
    }

    public void readNextAudioSamples() {
    }

    public void release() {
        released = true;
        trackParams = null;
    }
}
