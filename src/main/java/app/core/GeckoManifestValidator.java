/*
 * Suspend-style contract for emitting a named manifest; GeckoValidationUseCase passes the trimmed
 * manifest path as the name.
 */
package app.core;

import kotlin.Unit;

public interface GeckoManifestValidator {

    /**
     * Takes an event name and a manifest. The continuation yields only Unit.
     */
    Object emit(String name, GeckoManifest log, Continuation<? super Unit> sink);
}
