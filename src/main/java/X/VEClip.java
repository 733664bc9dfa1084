package X;

/**
 * One clip of the lite editor's timeline: the source file, its playback speed, the trimmed source
 * range (trimIn..trimOut, ms), where it starts on the timeline (sequenceIn, ms) and its volume.
 */
public class VEClip {
    public String path;
    public float speed = 1.0f;
    public long trimIn;
    public long trimOut;
    public long sequenceIn;
    public float volume = 1.0f;

    public float getVolume() {
        return volume;
    }
}
