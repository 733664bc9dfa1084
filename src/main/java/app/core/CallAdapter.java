/*
 * A generic interface of two methods. adapt returns Object rather than T, so its result is not
 * checked against the type parameters.
 */
package app.core;

import java.lang.reflect.Type;

/**
 * Adapts a {@link Call} into the type an API method declares; getType is the response type the
 * call produces.
 */
public interface CallAdapter<R, T> {
    Type getType();

    Object adapt(Call call);
}
