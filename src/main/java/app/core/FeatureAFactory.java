/*
 * Kotlin supplier of a fixed false; invoke returns the shared Boolean.FALSE and allocates nothing.
 */
package app.core;

import kotlin.jvm.functions.Function0;

/**
 * CacheFiles' feature A switch. Nothing in the app turns it on, so it reads off.
 */
public final class FeatureAFactory implements Function0<Boolean> {
    @Override
    public final Boolean invoke() {
        return Boolean.FALSE;
    }
}
