// Stand-in for ByteDance Scene's lookup of the navigation scene a scene is on (a navigation scene is its own).
package X;

import com.bytedance.scene.Scene;

public final class NavigationSceneFactory {
    private NavigationSceneFactory() {
    }

    public static NavigationScene findNavigationScene(Scene scene) {
        return scene instanceof NavigationScene ? (NavigationScene) scene : scene.navigationScene;
    }
}
