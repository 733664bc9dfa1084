/*
 * release frees the AudioRecord and nulls the field, so any further calls do nothing.
 */
package X;

import android.media.AudioRecord;

/**
 * Owner of the microphone recording of the lite recorder.
 */
public class AudioRecorder {
    public AudioRecord audioRecord;

    public void release() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }
}
