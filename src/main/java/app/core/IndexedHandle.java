/*
 * Task context that only reports the index given at construction; execute does nothing.
 */
package app.core;

public final class IndexedHandle implements ScheduledTaskContext {
    public final int index;

    @Override
    public final int getCode() {
        return this.index;
    }

    @Override
    public final void execute() {
    }

    public IndexedHandle(int i) {
        this.index = i;
    }
}
