/*
 * Executor that turns a runnable's integer priority into a TaskPriority and wraps the runnable as
 * a sequenced task. It either schedules the task at once or adds it to a lazily created shared
 * TaskQueue.
 */
package app.core;

import java.util.concurrent.Executor;

public final class PriorityExecutor implements Executor {
    public static volatile TaskQueue delegate;
    @Override
    public void execute(Runnable paramRunnable) {
        if (paramRunnable == null) return;
        TaskPriority _priority = TaskPriority.NORMAL; // 优先级
        boolean inline = false;
        int _sequence = 0;
        // Plain runnables keep NORMAL priority and sequence 0, and are queued.
        if ((paramRunnable instanceof PrioritizedRunnable)) {
            PrioritizedRunnable _runnable = (PrioritizedRunnable) paramRunnable;
            // The codes map -1 to LOWEST, 0 to LOW, 1 to NORMAL, 2 to HIGH and 3 to IMMEDIATE; any
            // other value, such as 5, keeps NORMAL.
            int priority = _runnable.priority();
            if (0 == priority) {
                _priority = TaskPriority.LOW;
            } else if (1 ==priority) {
                _priority = TaskPriority.NORMAL;
            } else if (2 == priority) {
                _priority = TaskPriority.HIGH;
            } else if (3 == priority) {
                _priority = TaskPriority.IMMEDIATE;
            } else if (-1 == priority) {
                _priority = TaskPriority.LOWEST;
            }
            inline = _runnable.isInline();
            _sequence = _runnable.getSequence();
        }

        if (delegate == null)
            delegate = TaskQueue.create();
        final SequencedPrioritizedTask task = new SequencedPrioritizedTask("NetExecutor",_priority,_sequence,paramRunnable);
        // Inline tasks skip the queue and go to ImmediateScheduler while the queue's monitor is
        // held.
        if (inline) {
            synchronized (delegate) {
                ImmediateScheduler.scheduler.schedule(task);
            }
        } else {
            delegate.enqueue(task);
        }
    }

}
