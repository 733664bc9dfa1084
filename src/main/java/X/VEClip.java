/*
 * A mutable holder whose path starts null, speed and volume start at 1.0 and every other number at
 * 0; getVolume only reads the volume field back.
 */
package X;

/**
 * One clip of the lite editor's timeline: the source file, its playback speed, the trimmed source
 * range (trimIn..trimOut, ms), where it starts on the timeline (sequenceIn, ms), its source
 * duration, its volume, and its rotation (the file's own plus the one the user added).
 */
public class VEClip {
    public String path;
    public float speed = 1.0f;
    public long trimIn;
    public long trimOut;
    public long sequenceIn;
    public long duration;
    public float volume = 1.0f;
    public int rotation;
    public int extraRotation;

    public float getVolume() {
        return volume;
    }
}
