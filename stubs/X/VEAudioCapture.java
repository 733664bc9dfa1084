// Stand-in for the VE SDK's microphone capture (a device): keeps its callbacks, config and started state; no audio is
// recorded here, so no callback is ever called.
package X;

public class VEAudioCapture {
    public final AudioCallbackList callbackList = new AudioCallbackList();
    public final AudioCaptureHandler captureProxy = new AudioCaptureHandler();
    public AudioCaptureConfig config;
    public boolean started;
    public boolean released;

    public void addCallback(LEAudioCallback callback) {
        synchronized (callbackList) {
            callbackList.changed = true;
            callbackList.callbacks.add(callback);
        }
    }

    public void start(AudioCaptureConfig config) {
        this.config = config;
        started = true;
    }

    public void stopRecording() {
    }

    public void stop() {
        started = false;
    }

    public void release() {
        released = true;
    }
}
