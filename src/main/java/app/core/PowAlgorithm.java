/*
 * Algorithm choices, each with a lowercase name and a UUID-formatted string. PowAlgorithmLookup
 * finds a constant from either value, ignoring case.
 */
package app.core;

public enum PowAlgorithm {

    None("none", "00000000-0000-0000-8c5a-6d1304a09307"),

    HashCash("hashcash", "c9386f8e-6cdf-4183-82f0-b2a15be35acf");

    public static final PowAlgorithmLookup companion = new PowAlgorithmLookup();

    public final String algorithmName;

    public final String uuid;

    PowAlgorithm(String a, String u) {
        this.algorithmName = a;
        this.uuid = u;
    }
}
