/*
 * Three methods, with get returning Object, so callers cast the value for each key.
 */
package app.core;

import android.content.Context;

/**
 * A/B experiment service: whether it is on, its setup, and the value of a key.
 */
public interface AbService {
    boolean enable();

    void init(Context context);

    Object get(String key);
}
