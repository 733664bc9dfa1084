/*
 * Maps an int to a ManifestCachePolicy: only Always's own value gives Always, and anything else
 * gives Never.
 */
package app.core;

public final class CachePolicyLookup {
    public final ManifestCachePolicy fromValue(int i) {
        ManifestCachePolicy always = ManifestCachePolicy.Always;
        return i != always.value ? ManifestCachePolicy.Never : always;
    }
}
