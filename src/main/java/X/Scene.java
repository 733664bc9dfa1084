/*
 * A scene holds only its name; equals is not overridden, so two scenes with the same name are
 * different objects.
 */
package X;

/**
 * A hybrid scene (container kind) lifecycle observers and listeners can be bound to.
 */
public final class Scene {
    public final String name;

    public Scene(String name) {
        this.name = name;
    }
}
