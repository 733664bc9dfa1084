/*
 * Resolves one Cert when the class initializes, through CertProviderManagerKt.findCert, and shares
 * it as a static constant.
 */
package app.core;

import com.bytedance.bpea.basics.Cert;
import com.bytedance.bpea.basics.CertProviderManagerKt;

/**
 * 说明：Bpea证书配置
 */
public final class BpeaCertHolder {
    public static final Cert carrierCert = CertProviderManagerKt.findCert("bpea-get_country_carrier", 1476440065);
}
