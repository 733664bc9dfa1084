// Stand-in for ByteDance Scene's navigation scene (the stack of scenes a page is pushed on): a scene pushed on it becomes its current scene and gets its host context.
package X;

import android.content.Context;

import com.bytedance.scene.Scene;

import java.util.ArrayList;
import java.util.List;

public class NavigationScene extends Scene {
    public final List<Scene> stack = new ArrayList<>();

    public NavigationScene(Context hostContext) {
        this.sceneContext = hostContext;
    }

    public Context getHostContext() {
        return sceneContext;
    }

    public Scene getCurrentScene() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /**
     * Only stacks the scene here; Scene's push also attaches it and runs its lifecycle.
     */
    public void push(Scene scene, SceneOptions options) {
        scene.navigationScene = this;
        scene.sceneContext = sceneContext;
        stack.add(scene);
    }
}
