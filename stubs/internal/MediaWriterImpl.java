// Stand-in for the lite video SDK's media writer (GL texture encoder + muxer, not rebuilt here: no GL context): it takes
// the frames and counts them, marks each stream ended at its end-of-stream frame, and writes no file.
package internal;

import X.AudioFrame;

import com.ss.android.vesdklite.editor.encode.param.VECompileSetting;
import com.ss.android.vesdklite.editor.frame.VEFrameLite;
import com.ss.android.vesdklite.opengl.LETextureManager;

public class MediaWriterImpl extends MediaWriter {
    public final VECompileSetting compileSetting;
    public final int writerType;
    public final LETextureManager textureManager;
    public MediaWriterConfig config;
    public int videoFrames;
    public int audioFrames;
    public boolean stopped;

    public MediaWriterImpl(VECompileSetting compileSetting, int writerType, LETextureManager textureManager, Object listener) {
        this.compileSetting = compileSetting;
        this.writerType = writerType;
        this.textureManager = textureManager;
    }

    @Override
    public int init(MediaWriterConfig config) {
        this.config = config;
        return 0;
    }

    @Override
    public int writeAudioFrame(AudioFrame frame) {
        if (frame.isEndOfStream) {
            audioEnded = true;
        } else {
            audioFrames++;
        }
        return 0;
    }

    @Override
    public int writeVideoFrame(VEFrameLite frame) {
        if (frame.isEndOfStream) {
            videoEnded = true;
        } else {
            videoFrames++;
        }
        return 0;
    }

    @Override
    public void stop() {
        stopped = true;
    }
}
