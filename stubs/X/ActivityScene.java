// Stand-in for ByteDance Scene's activity scene: a scene that stands for a page hosted by a host container.
package X;

import com.bytedance.scene.Scene;

public class ActivityScene extends Scene {
    public HostContainer host;
}
