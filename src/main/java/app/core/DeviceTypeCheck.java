/*
 * Answers, as a Boolean, whether PlayerConfigDelegate's device type equals 1, reading it on every
 * call.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeviceTypeCheck extends Lambda implements Function0 {

    public DeviceTypeCheck() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Boolean.valueOf(PlayerConfigDelegate.INSTANCE.getDeviceType() == 1);
    }
}
