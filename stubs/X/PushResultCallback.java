// Stand-in for ByteDance Scene's push result callback: bound to the scene that pushed, it receives what the pushed scene hands back.
package X;

import com.bytedance.scene.Scene;

public abstract class PushResultCallback {
    public final Scene scene;

    public PushResultCallback(Scene scene) {
        this.scene = scene;
    }

    public abstract void onResult(Object result);
}
