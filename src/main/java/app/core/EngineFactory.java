/*
 * Builder whose createEngine always returns a new FallbackClient built from the context, looper,
 * settings, callbacks and failure listener; clientOptions is not passed on.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

public final class EngineFactory extends ApiBuilder {
    @Override
    public final ApiClient createEngine(Context context, Looper handler, ClientSettings connectionOptions, Object clientOptions, ClientCallbacks callbacks, ConnectionFailedListener connectionFailedListener) {
        return new FallbackClient(context, handler, connectionOptions, callbacks, connectionFailedListener);
    }
}
