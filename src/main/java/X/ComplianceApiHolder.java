/*
 * Stateless singleton: the private constructor leaves INSTANCE as the only object.
 */
package X;

/**
 * Companion of the ComplianceApi interface, reached as its INSTANCE constant.
 */
public final class ComplianceApiHolder {
    public static final ComplianceApiHolder INSTANCE = new ComplianceApiHolder();

    private ComplianceApiHolder() {
    }
}
