/*
 * Task with no behaviour of its own beyond BaseTask3, built from a TaskContext.
 */
package app.core;

public final class SimpleSettings extends BaseTask3 {
    public SimpleSettings(TaskContext taskContext) {
        super(taskContext);
    }
}
