// Stand-in for Chromium's X509Util server-certificate check that TTNet's QUIC client calls back into (not published):
// the DER chain is checked with the platform's default trust manager.
package X;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class CertificateVerifier {
    private CertificateVerifier() {
    }

    /**
     * host is never read in this stub, while Chromium's X509Util passes the host into the platform
     * trust check (X509TrustManagerExtensions on Android), so no check here is bound to the host
     * name.
     */
    public static VerifyResult verify(byte[][] certChain, String host, String authType)
            throws KeyStoreException, NoSuchAlgorithmException {
        if (certChain == null || certChain.length == 0 || certChain[0] == null) {
            throw new IllegalArgumentException("Expected non-null and non-empty certificate chain passed as |certChain|.");
        }
        X509Certificate[] chain = new X509Certificate[certChain.length];
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (int i = 0; i < certChain.length; i++) {
                chain[i] = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(certChain[i]));
            }
        } catch (CertificateException e) {
            return new VerifyResult(VerifyStatus.UNABLE_TO_PARSE);
        }
        try {
            chain[0].checkValidity();
        } catch (CertificateExpiredException e) {
            return new VerifyResult(VerifyStatus.EXPIRED);
        } catch (CertificateNotYetValidException e) {
            return new VerifyResult(VerifyStatus.NOT_YET_VALID);
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                try {
                    ((X509TrustManager) manager).checkServerTrusted(chain, authType);
                    return new VerifyResult(VerifyStatus.OK);
                } catch (CertificateException e) {
                    return new VerifyResult(VerifyStatus.NO_TRUSTED_ROOT);
                }
            }
        }
        return new VerifyResult(VerifyStatus.FAILED);
    }
}
