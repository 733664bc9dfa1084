package app.core;

import kotlin.Unit;

public interface EventSink4 {

    /**
     * Takes an event name and a manifest. The continuation yields only Unit.
     */
    Object emit(String name, GeckoManifest log, Continuation<? super Unit> sink);
}
