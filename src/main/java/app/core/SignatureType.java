/*
 * Enumerates three signature types, each carrying a string value equal to its constant's name,
 * plus one shared lookup.
 */
package app.core;

public enum SignatureType {
    CONFIG("CONFIG"),
    GECKO("GECKO"),
    SIGNING_KEY_REGISTRY("SIGNING_KEY_REGISTRY");

    public static final SignatureTypeLookup companion = new SignatureTypeLookup();
    public final String value;

    SignatureType(String value) {
        this.value = value;
    }
}
