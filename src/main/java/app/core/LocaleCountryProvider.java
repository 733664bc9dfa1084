/*
 * Reads a Locale's country under a Cert check. It builds a CertRequest naming the
 * "locale_getCountry" token, the "country/carrier" data type, the BPEA entry type and the
 * "Collect" action, records the access against Locale.getCountry, and then has
 * CertResultWrapper.execute run LocaleCountryGetter.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import com.bytedance.bpea.basics.Cert;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

public final class LocaleCountryProvider extends Lambda implements Function0 {
    public final Locale locale;
    public final Cert cert;

    public LocaleCountryProvider(Locale locale, Cert cert) {
        super(0);
        this.locale = locale;
        this.cert = cert;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Locale manager = this.locale;
        Cert cert = this.cert;
        CertRequest request = new CertRequest(cert, "locale_getCountry", new String[]{"country/carrier"}, Integer.valueOf(CertEntryType.BPEA_ENTRY.value), "Collect", 2885);
        CertRecorder.record(request, "java/util/Locale", "getCountry()Ljava/lang/String;", null);
        return CertResultWrapper.execute(request, new LocaleCountryGetter(manager));
    }
}
