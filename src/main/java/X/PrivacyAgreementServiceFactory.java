/*
 * A single shared instance with a private constructor; it holds no state and has no methods.
 */
package X;

/**
 * Companion of the PrivacyAgreementApi interface, reached as its instance constant.
 */
public final class PrivacyAgreementServiceFactory {
    public static final PrivacyAgreementServiceFactory instance = new PrivacyAgreementServiceFactory();

    private PrivacyAgreementServiceFactory() {
    }
}
