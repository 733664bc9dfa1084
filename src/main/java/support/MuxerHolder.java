/*
 * The constructor makes the MP4 muxer, and a failure leaves muxer null. started is never set here;
 * the caller sets it once the muxer is started, and stop() checks it because MediaMuxer.stop on a
 * muxer that was never started throws.
 */
package support;

import android.media.MediaMuxer;

import com.ss.android.vesdklite.log.LELogcat;

/**
 * An MP4 MediaMuxer writing to a path for the HEVC test (muxer is null when it cannot be made),
 * and whether it was started.
 */
public class MuxerHolder {
    public MediaMuxer muxer;
    public boolean started;

    public MuxerHolder(String path) {
        try {
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (Exception e) {
            LELogcat.Log(4, "VEHWWriter", e.getMessage() + " create muxer");
            muxer = null;
        }
    }

    /** Stops (when started) and releases the muxer: 0, or -1 when that fails. */
    public int stop() {
        if (muxer == null) {
            return 0;
        }
        try {
            if (started) {
                muxer.stop();
            }
            muxer.release();
            muxer = null;
            return 0;
        } catch (Exception e) {
            LELogcat.Log(4, "VEHWWriter", e.getMessage() + " stop");
            // On failure the muxer is neither released nor cleared, so a later call to stop tries
            // again.
            return -1;
        }
    }
}
