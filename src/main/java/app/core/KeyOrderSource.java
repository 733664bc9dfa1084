/*
 * A Function2 that works out the bucket afresh on every call, reading the Android id through
 * SecureIdProvider each time, so nothing is cached.
 */
package app.core;

import X.SecureIdProvider;

import android.app.Application;

import kotlin.jvm.functions.Function2;

/**
 * The bucket function of the client experiments (ExperimentRuntime.keyOrder): a stable bucket for
 * this device and experiment, from the device's Android id and the experiment name.
 * ExperimentManager folds the result into [0, 1000).
 */
public final class KeyOrderSource implements Function2<String, String, Integer> {
    public final Application application;

    public KeyOrderSource(Application application) {
        this.application = application;
    }

    @Override
    public Integer invoke(String experimentName, String key) {
        String androidId = SecureIdProvider.getSecureId(application.getContentResolver(), null);
        // String.hashCode can be negative, so the remainder lies in (-1000, 1000); for example, a
        // hash of -2500 gives -500. A null id counts as empty, so the bucket then depends only on
        // the name.
        return ((androidId == null ? "" : androidId) + experimentName).hashCode() % 1000;
    }
}
