/*
 * Returns the TelephonyManager's SIM operator name and ignores its argument.
 * SimOperatorNameProvider hands it to CertResultWrapper.execute as the action to run.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import android.telephony.TelephonyManager;

import kotlin.jvm.functions.Function1;

public final class SimOperatorNameGetter extends Lambda implements Function1 {
    public final TelephonyManager telephonyManager;

    public SimOperatorNameGetter(TelephonyManager telephonyManager) {
        super(1);
        this.telephonyManager = telephonyManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object unused) {
        return this.telephonyManager.getSimOperatorName();
    }
}
