/*
 * Three calls on slow-motion effects: update and delete take the id that add returned, and seqIn
 * and seqOut bound the effect's range on the sequence.
 */
package X;

/**
 * The lite editor's time effects (slow motion ranges on a track): add, update and delete, each
 * answering a status or, for add, the new effect's id.
 */
public interface ITimeEffect {
    int addSlowMotionEffect(int trackIndex, int trackType, int seqIn, int seqOut, float speed);

    int updateSlowMotionEffect(int uuid, int seqIn, int seqOut, float speed);

    int deleteSlowMotionEffect(int uuid);
}
