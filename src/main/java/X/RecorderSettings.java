/*
 * size starts null, while compileParams starts as a fresh default instance for each settings
 * object.
 */
package X;

import com.ss.android.vesdklite.utils.VESize;

/**
 * The lite recorder's settings: the output size and the compile parameters of the recording.
 */
public class RecorderSettings {
    public VESize size;
    public CompileParams compileParams = new CompileParams();
}
