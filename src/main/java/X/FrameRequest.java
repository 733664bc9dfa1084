/*
 * Mutable bag of fields for one frame request; only frameType has a default, and every other field
 * starts null.
 */
package X;

import com.ss.android.vesdklite.utils.VESize;

/**
 * A request for a frame from the lite recorder: its size, effect mode, frame type and format,
 * and a scene key/step value pair.
 */
public class FrameRequest {
    public VESize size;
    public EffectMode effectMode;
    public FrameType frameType = FrameType.DEFAULT;
    public FrameFormat format;
    public String key;
    public String value;
}
