/*
 * The setters only store references. setClipAB keeps the two clip objects without copying, and
 * setSequenceInOut stores the range with no check that seqIn precedes seqOut or matches duration.
 */
package com.ss.android.vesdklite.editor.model.filter;

import com.ss.android.vesdklite.editor.model.VESequenceLite;

/**
 * A transition effect between clip A and the clip B after it: the effect name, its length and
 * sequence range (microseconds), and its id (the gap's position on the track).
 */
public class LETransition {
    public int transId;
    public String effectName;
    public long duration;
    public long seqIn;
    public long seqOut;
    public VESequenceLite.VEClipLite clipA;
    public VESequenceLite.VEClipLite clipB;

    public void setClipAB(VESequenceLite.VEClipLite clipA, VESequenceLite.VEClipLite clipB) {
        this.clipA = clipA;
        this.clipB = clipB;
    }

    public void setSequenceInOut(long seqIn, long seqOut) {
        this.seqIn = seqIn;
        this.seqOut = seqOut;
    }
}
