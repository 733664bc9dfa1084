/*
 * Names the kinds of signed artifact, CONFIG and GECKO, each carrying a string value for lookup.
 */
package app.core;

/**
 * Each value string matches its constant name.
 */
public enum SignedArtifactType {
    CONFIG("CONFIG"),
    GECKO("GECKO");

    public final String value;

    SignedArtifactType(String value) {
        this.value = value;
    }
}
