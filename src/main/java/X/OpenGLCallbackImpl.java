/*
 * Keeps the lite recorder it was built with in a final public field, so code that holds this GL
 * callback can reach that recorder.
 */
package X;

import com.ss.android.vesdklite.record.LERecorderLite;

import internal.OpenGLCallback;

/**
 * The lite recorder's own GL callback: the callback client reaches the recorder (its texture
 * holder and state) through it.
 */
public class OpenGLCallbackImpl implements OpenGLCallback {
    public final LERecorderLite recorder;

    public OpenGLCallbackImpl(LERecorderLite recorder) {
        this.recorder = recorder;
    }
}
