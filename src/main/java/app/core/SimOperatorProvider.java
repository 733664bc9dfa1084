/*
 * Fetches the SIM operator string under a Cert check. CertFactory builds a request for the
 * "TelephonyManager_getSimOperator" token, CertRecorder records the access against
 * TelephonyManager.getSimOperator, and CertResultWrapper.execute runs SimOperatorGetter and
 * returns its outcome.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import android.telephony.TelephonyManager;

import com.bytedance.bpea.basics.Cert;

import kotlin.jvm.functions.Function0;

public final class SimOperatorProvider extends Lambda implements Function0 {
    public final TelephonyManager telephonyManager;
    public final Cert cert;

    public SimOperatorProvider(TelephonyManager telephonyManager, Cert cert) {
        super(0);
        this.telephonyManager = telephonyManager;
        this.cert = cert;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TelephonyManager manager = this.telephonyManager;
        Cert cert = this.cert;
        CertRequest request = CertFactory.create(cert, "TelephonyManager_getSimOperator", 100917);
        // The record call comes before execute, so the access is logged before the getter is
        // handed over.
        CertRecorder.record(request, "android/telephony/TelephonyManager", "getSimOperator()Ljava/lang/String;", null);
        return CertResultWrapper.execute(request, new SimOperatorGetter(manager));
    }
}
