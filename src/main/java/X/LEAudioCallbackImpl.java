/*
 * Only keeps the recorder it was created for, in a final field set once at construction.
 */
package X;

import com.ss.android.vesdklite.record.LERecorderLite;

/**
 * The lite recorder's microphone callback, added to its audio capture (and removed again on
 * destroy).
 */
public class LEAudioCallbackImpl implements LEAudioCallback {
    public final LERecorderLite recorder;

    public LEAudioCallbackImpl(LERecorderLite recorder) {
        this.recorder = recorder;
    }
}
