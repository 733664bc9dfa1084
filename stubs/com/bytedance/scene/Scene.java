// Stand-in for ByteDance Scene's Scene (one page of the Scene framework): the navigation scene it is on, its context, and the arguments it was pushed with.
package com.bytedance.scene;

import android.content.Context;
import android.os.Bundle;

import X.NavigationScene;

public class Scene {
    /** The arguments the page was pushed with. */
    public Bundle transitionKey;
    public NavigationScene navigationScene;
    public Context sceneContext;

    public Context getSceneContext() {
        return sceneContext;
    }
}
