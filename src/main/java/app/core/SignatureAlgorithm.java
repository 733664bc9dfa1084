/*
 * Two ECDSA signature algorithms, each holding its name as a string.
 */
package app.core;

public enum SignatureAlgorithm {
    SHA256withECDSA("SHA256withECDSA"),
    SHA512withECDSA("SHA512withECDSA");
    
    public final String algorithmName;

    SignatureAlgorithm(String algorithmName) {
        this.algorithmName = algorithmName;
    }
}
