/*
 * The no-argument constructor leaves both crops and the offset null, the scale at 1 and both flags
 * false. The full constructor stores the Rect, RectF and vector objects it is given, so they are
 * shared, not copied.
 */
package com.ss.android.vesdklite.editor.model;

import android.graphics.Rect;
import android.graphics.RectF;

import com.ss.android.vesdklite.math.VEVector2F;

/**
 * The edit a clip's frame gets, as VESequenceLite.syncClipEditInfo applied it: the source crop,
 * the display crop, scale and offset, and whether the source crop or the sequence changed. Made
 * empty when nothing was applied.
 */
public class FrameEditInfo {
    public Rect srcCropRect;
    public RectF cropRect;
    public float scale = 1;
    public VEVector2F offset;
    public boolean srcCropChanged;
    public boolean sequenceChanged;

    public FrameEditInfo() {
    }

    public FrameEditInfo(Rect srcCropRect, RectF cropRect, float scale, VEVector2F offset,
                         boolean srcCropChanged, boolean sequenceChanged) {
        this.srcCropRect = srcCropRect;
        this.cropRect = cropRect;
        this.scale = scale;
        this.offset = offset;
        this.srcCropChanged = srcCropChanged;
        this.sequenceChanged = sequenceChanged;
    }
}
