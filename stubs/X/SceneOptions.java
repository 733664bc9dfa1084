// Stand-in for ByteDance Scene's push options: only the animation of the push is kept (no scene animation runs in this build).
package X;

public final class SceneOptions {
    public final AnimationSpec animationSpec;

    public SceneOptions(boolean a, boolean b, boolean c, boolean d, boolean e, boolean f, Object g, AnimationSpec animationSpec, Object h, boolean i, Object j, boolean k) {
        this.animationSpec = animationSpec;
    }
}
