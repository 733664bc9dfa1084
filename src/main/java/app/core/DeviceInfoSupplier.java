/*
 * Zero-argument function object that puts off the device-info lookup until invoked; INSTANCE is
 * the shared copy.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DeviceInfoSupplier extends Lambda implements Function0 {
    public static final DeviceInfoSupplier INSTANCE = new DeviceInfoSupplier();

    public DeviceInfoSupplier() {
        // super(0) declares the lambda's arity, matching Function0.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Goes through the container on every call, so the device info comes from the store
        // current at invoke time.
        return AppContainer.INSTANCE.getStore().getDependencies().getDeviceInfo();
    }


}
