/*
 * Each enum constant is a single shared object, so its payload fields are shared by every request
 * that uses it. Set them just before the step is applied, and expect two requests using the same
 * constant to overwrite each other's values.
 */
package common;

import android.graphics.RectF;

import com.ss.android.vesdklite.math.VEVector2F;

/**
 * One step of a clip edit in the lite editor (VESequenceLite.edit): reset scale and offset, clear
 * the source crop, crop, scale to an absolute or by a relative factor around an anchor (surface
 * pixels; none means the clip centre), or translate by pixels. The step's values ride on it.
 */
public enum ClipEditAction {
    Reset,
    CropSrc,
    Crop,
    ScaleAbsolute,
    ScaleRelative,
    Translate;

    public RectF cropRect;
    public float scale;
    public VEVector2F anchor;
    public VEVector2F translation;
}
