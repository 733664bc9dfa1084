/*
 * Returns the TelephonyManager's network operator name and ignores its argument.
 * NetworkOperatorNameProvider hands it to CertResultWrapper.execute as the action to run.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import android.telephony.TelephonyManager;

import kotlin.jvm.functions.Function1;

public final class NetworkOperatorNameGetter extends Lambda implements Function1 {
    public final TelephonyManager telephonyManager;

    public NetworkOperatorNameGetter(TelephonyManager telephonyManager) {
        super(1);
        this.telephonyManager = telephonyManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return this.telephonyManager.getNetworkOperatorName();
    }
}
