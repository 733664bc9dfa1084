// Stand-in for ByteDance's BPEA certificate registry: hands out the certificate for a token (no policy engine here).
package com.bytedance.bpea.basics;

public final class CertProviderManagerKt {
    private CertProviderManagerKt() {
    }

    public static Cert findCert(String token, int id) {
        return new Cert(token, id);
    }
}
