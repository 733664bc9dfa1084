/*
 * Static factory returning a new TaskController on each call; nothing is cached or shared.
 */
package X;

/** Creates the task center's controller. */
public final class ControllerFactory {
    private ControllerFactory() {
    }

    public static TaskController create() {
        return new TaskController();
    }
}
