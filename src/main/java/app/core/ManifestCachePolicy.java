/*
 * Two cache policies, each with a fixed int code. One shared CachePolicyLookup is created when the
 * enum loads.
 */
package app.core;

public enum ManifestCachePolicy {
    Never(1),
    Always(2);
    
    public static final CachePolicyLookup converter = new CachePolicyLookup();
    /**
     * CachePolicyLookup matches this value, not the ordinal: Never is 1 and Always is 2.
     */
    public final int value;

    ManifestCachePolicy(int i) {
        this.value = i;
    }
}
