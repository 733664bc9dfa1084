/*
 * Forwards slow-motion effect requests to the editor's current sequence, and each method returns
 * -100 when the editor has no sequence. Adding and deleting pass straight through to addEffect and
 * deleteEffect. Updating reads the clip's stored track_index and track_type parameters, deletes
 * the effect, and adds it again with the new range and speed.
 */
package com.ss.android.veliteffm.invoker;

import X.ITimeEffect;
import X.LEClip;
import X.LEClipParam;
import X.LEEditor;
import X.LESequence;

import com.ss.android.vesdklite.log.LELogcat;

public class LETimeEffectInvoker implements ITimeEffect {

    public LEEditor editor;

    public LETimeEffectInvoker(LEEditor editor) {
        this.editor = editor;
    }

    /**
     * Returns deleteEffect's code unchanged once a sequence exists.
     */
    @Override
    public int deleteSlowMotionEffect(int uuid) {
        if (editor.sequence == null) {
            LELogcat.Log(4, "VEEditorLite-LETimeEffectInvoker", "add slow motion effect because of sequence is null!!");
            return -100;
        }
        LELogcat.Log(2, "VEEditorLite-LETimeEffectInvoker", "delete slow motion, index: " + uuid);
        return editor.sequence.deleteEffect(uuid);
    }

    @Override
    public int updateSlowMotionEffect(int uuid, int seqIn, int seqOut, float speed) {
        if (editor.sequence == null) {
            LELogcat.Log(4, "VEEditorLite-LETimeEffectInvoker", "add slow motion effect because of sequence is null!!");
            return -100;
        }
        LELogcat.Log(2, "VEEditorLite-LETimeEffectInvoker", "update slow motion, index: " + uuid);
        LESequence sequence = editor.sequence;
        // The uuid is used directly as the lookup key into clips; a null clip returns -100 before
        // anything is deleted.
        LEClip clip = sequence.clips.get(uuid);
        if (clip == null) {
            return -100;
        }
        LEClipParam trackIndex = clip.getParam("track_index");
        int typeValue = -1;
        // A missing track_index or track_type parameter falls back to -1, and that -1 is passed to
        // addEffect unchanged.
        int indexValue = trackIndex != null ? trackIndex.value.intValue : -1;
        LEClipParam trackType = clip.getParam("track_type");
        if (trackType != null) {
            typeValue = trackType.value.intValue;
        }
        // Re-create the effect with the new range on the same track
        sequence.deleteEffect(uuid);
        // The caller gets addEffect's result rather than the uuid that was passed in.
        return sequence.addEffect(indexValue, typeValue, seqIn, seqOut, speed);
    }

    @Override
    public int addSlowMotionEffect(int trackIndex, int trackType, int seqIn, int seqOut, float speed) {
        if (editor.sequence == null) {
            LELogcat.Log(4, "VEEditorLite-LETimeEffectInvoker", "add slow motion effect because of sequence is null!!");
            return -100;
        }
        LELogcat.Log(2, "VEEditorLite-LETimeEffectInvoker", "add slow motion, seqIn:" + seqIn + ", seqOut:" + seqOut + ", speed:" + speed);
        return editor.sequence.addEffect(trackIndex, trackType, seqIn, seqOut, speed);
    }
}
