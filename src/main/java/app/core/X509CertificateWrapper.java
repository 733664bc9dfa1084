/*
 * Presents an existing X509Certificate as a separate X509Certificate object. Each method
 * overridden here forwards to the wrapped delegate, passing results and exceptions through
 * unchanged. The overrides are final, so a subclass can add methods but cannot change the
 * forwarding. The delegate is stored as given in the constructor, and the wrapper adds no checks
 * of its own.
 */
package app.core;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Set;

public class X509CertificateWrapper extends X509Certificate {
    /**
     * The certificate that every forwarded call goes to, set once.
     */
    public final X509Certificate delegate;

    public X509CertificateWrapper(X509Certificate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
        // Checks validity against the current time using the delegate's notBefore and notAfter
        // dates.
        this.delegate.checkValidity();
    }

    @Override
    public final void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
        // Throws the delegate's expired or not-yet-valid exception for the given date unchanged.
        this.delegate.checkValidity(date);
    }

    @Override
    public final byte[] getEncoded() throws CertificateEncodingException {
        // Returns the delegate's DER encoding, so the wrapper encodes exactly like the wrapped
        // certificate.
        return this.delegate.getEncoded();
    }

    @Override
    public final int getBasicConstraints() {
        // Following the X509Certificate contract, this is -1 for a non-CA certificate, and
        // otherwise the path length constraint.
        return this.delegate.getBasicConstraints();
    }

    @Override
    public final Set getCriticalExtensionOIDs() {
        return this.delegate.getCriticalExtensionOIDs();
    }

    @Override
    public final byte[] getExtensionValue(String oid) {
        // oid is a dotted-decimal string, and the result is null when the delegate lacks that
        // extension.
        return this.delegate.getExtensionValue(oid);
    }

    @Override
    public final Principal getIssuerDN() {
        return this.delegate.getIssuerDN();
    }

    @Override
    public final boolean[] getIssuerUniqueID() {
        return this.delegate.getIssuerUniqueID();
    }

    @Override
    public final boolean[] getKeyUsage() {
        // Null when the delegate has no key usage extension.
        return this.delegate.getKeyUsage();
    }

    @Override
    public final Set getNonCriticalExtensionOIDs() {
        return this.delegate.getNonCriticalExtensionOIDs();
    }

    @Override
    public final Date getNotAfter() {
        return this.delegate.getNotAfter();
    }

    @Override
    public final Date getNotBefore() {
        return this.delegate.getNotBefore();
    }

    @Override
    public final PublicKey getPublicKey() {
        return this.delegate.getPublicKey();
    }

    @Override
    public final BigInteger getSerialNumber() {
        return this.delegate.getSerialNumber();
    }

    @Override
    public final String getSigAlgName() {
        return this.delegate.getSigAlgName();
    }

    @Override
    public final String getSigAlgOID() {
        return this.delegate.getSigAlgOID();
    }

    @Override
    public final byte[] getSigAlgParams() {
        return this.delegate.getSigAlgParams();
    }

    @Override
    public final byte[] getSignature() {
        return this.delegate.getSignature();
    }

    @Override
    public final Principal getSubjectDN() {
        return this.delegate.getSubjectDN();
    }

    @Override
    public final boolean[] getSubjectUniqueID() {
        return this.delegate.getSubjectUniqueID();
    }

    @Override
    public final byte[] getTBSCertificate() throws CertificateEncodingException {
        // The TBS bytes are the signed portion of the delegate, not anything specific to the
        // wrapper.
        return this.delegate.getTBSCertificate();
    }

    @Override
    public final int getVersion() {
        return this.delegate.getVersion();
    }

    @Override
    public final boolean hasUnsupportedCriticalExtension() {
        return this.delegate.hasUnsupportedCriticalExtension();
    }

    @Override
    public final String toString() {
        // Prints the delegate's text, so logs cannot tell the wrapper from the wrapped
        // certificate.
        return this.delegate.toString();
    }

    @Override
    public final void verify(PublicKey key) throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, SignatureException, CertificateException {
        // The signature check runs entirely on the delegate, and it throws if the signature was
        // not made with the private key matching key.
        this.delegate.verify(key);
    }

    @Override
    public final void verify(PublicKey key, String sigProvider) throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, SignatureException, CertificateException {
        // sigProvider names the security provider used for the signature check.
        this.delegate.verify(key, sigProvider);
    }
}
