/*
 * Produces adapters only for Call return types, pairing the call's first type argument with the
 * executor, or with none when the method carries SkipExecutor, in which case the adapter hands
 * calls back unchanged.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

/**
 * Creates call adapters which bind calls to the given {@link Executor}, unless the method carries
 * {@link SkipExecutor}.
 */
public final class ExecutorCallAdapterFactory extends CallAdapterFactory {
    public final Executor executor;

    public ExecutorCallAdapterFactory(Executor executor) {
        this.executor = executor;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, ApiClient retrofit) {
        Class<?> rawType = TypeUtils.getRawType2(returnType);
        if (rawType != Call.class) {
            // Null means this factory does not handle the return type.
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            // A raw Call without a type argument is rejected.
            throw new IllegalArgumentException(
                    "");
        }
        Type responseType = TypeUtils.getTypeArgument(0, (ParameterizedType) returnType);
        final Executor executorCopy = TypeUtils.hasAnnotation(annotations, SkipExecutor.class) ? null : executor;

        return new ExecutorCallAdapter(responseType, executorCopy);
    }
}
