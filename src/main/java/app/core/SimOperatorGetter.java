/*
 * Returns the TelephonyManager's SIM operator string and ignores its argument. SimOperatorProvider
 * passes it to CertResultWrapper.execute as the action to run.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import android.telephony.TelephonyManager;

import kotlin.jvm.functions.Function1;

public final class SimOperatorGetter extends Lambda implements Function1 {
    public final TelephonyManager telephonyManager;

    public SimOperatorGetter(TelephonyManager telephonyManager) {
        super(1);
        this.telephonyManager = telephonyManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return this.telephonyManager.getSimOperator();
    }
}
