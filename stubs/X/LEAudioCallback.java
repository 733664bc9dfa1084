// Stand-in for the VE SDK's microphone capture callback type (the capture is a device; no member is called in this app).
package X;

public interface LEAudioCallback {
}
