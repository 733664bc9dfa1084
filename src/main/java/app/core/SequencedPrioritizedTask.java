/*
 * Runnable task ordered by priority and then by the sequence it was created with. The constructor
 * stores the priority, calls NameChecks.check on the name and keeps the sequence in the inherited
 * order field; compareTo, getSequence and getPriority read these back, and run executes the
 * wrapped runnable.
 */
package app.core;

public final class SequencedPrioritizedTask extends PrioritizedTask implements PrioritizedItem {
    public final Runnable runnable;
    public final TaskPriority level;

    public SequencedPrioritizedTask(String name, TaskPriority priority, int sequence, Runnable runnable) {
        this.level = priority;
        NameChecks.check(name);
        this.order = sequence;
        this.runnable = runnable;
    }

    /**
     * A null priority counts as NORMAL. A higher ordinal sorts first, e.g. ordinal 2 against 1
     * gives -1.
     */
    @Override
    public final int compareTo(Task o) {
        // Comparing against a Task that is not a PrioritizedItem throws ClassCastException.
        PrioritizedItem other = (PrioritizedItem) o;
        TaskPriority thisPriority = level;
        TaskPriority otherPriority = other.getPriority();
        if (thisPriority == null) {
            thisPriority = TaskPriority.NORMAL;
        }
        if (otherPriority == null) {
            otherPriority = TaskPriority.NORMAL;
        }
        // For equal priorities, this sequence is compared with the other's sequence, and lower
        // sorts first.
        if (thisPriority == otherPriority) {
            // e.g. sequences 3 and 5 at the same priority give -2, so sequence 3 sorts ahead.
            return order - other.getSequence();
        }
        return otherPriority.ordinal() - thisPriority.ordinal();
    }

    @Override
    public final int getSequence() {
        return order;
    }

    @Override
    public final TaskPriority getPriority() {
        return level;
    }

    @Override
    public final void run() {
        // Runs only while executed is unset; a null runnable does nothing.
        if (runnable != null && !executed.get()) {
            runnable.run();
        }
    }
}
