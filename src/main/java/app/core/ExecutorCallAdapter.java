package app.core;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

/**
 * Wraps a call in a {@link RequestDispatcher} bound to an executor, or returns it unchanged when
 * there is no executor.
 */
public final class ExecutorCallAdapter implements CallAdapter {
    public final Type type;
    public final Executor executor;

    public ExecutorCallAdapter(Type type, Executor executor) {
        this.type = type;
        this.executor = executor;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public Object adapt(Call call) {
        // A null executor, from SkipExecutor or a factory built without one, returns the call
        // itself.
        return executor != null ? new RequestDispatcher<>(executor, call) : call;
    }
}
