// Stand-in for ByteDance PIA's task runner: the engine runs the host's config task through it.
package X;

public final class TaskRunner<T> {
    public final T task;

    public TaskRunner(T task) {
        this.task = task;
    }
}
