// Stand-in for the VE SDK's microphone capture thread proxy: there is no capture thread here (no microphone), so
// handler stays null and messages go nowhere.
package X;

import android.os.Handler;

public class AudioCaptureHandler {
    public Handler handler;

    public void sendMessage(long delayMs, int what, Object obj) {
        if (handler != null) {
            handler.sendMessageDelayed(handler.obtainMessage(what, obj), delayMs);
        }
    }
}
