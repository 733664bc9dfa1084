// Stand-in for the VE SDK's microphone capture config: the source type and whether capture is on.
package X;

public class AudioCaptureConfig {
    public int sourceType;
    public boolean enabled;
}
