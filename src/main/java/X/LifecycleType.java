/*
 * An immutable holder for one Scene, set at construction.
 */
package X;

/**
 * A hybrid lifecycle event type and the scene it belongs to.
 */
public final class LifecycleType {
    public final Scene scene;

    public LifecycleType(Scene scene) {
        this.scene = scene;
    }
}
