/*
 * An immutable pair of a scene name and a frame rate, both fixed at construction.
 */
package core;

/**
 * One FPS measurement: the scene it was taken in and the frames per second measured there.
 */
public final class FpsRecord {
    public final String scene;
    public final double fps;

    public FpsRecord(String scene, double fps) {
        this.scene = scene;
        this.fps = fps;
    }
}
