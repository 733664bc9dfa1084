/*
 * Mutable holder: every instance starts with its own new default VECompileSetting.
 */
package X;

import com.ss.android.vesdklite.editor.encode.param.VECompileSetting;

/**
 * The compile parameters the lite recorder writes its recording with.
 */
public class CompileParams {
    public VECompileSetting compileSetting = new VECompileSetting();
}
