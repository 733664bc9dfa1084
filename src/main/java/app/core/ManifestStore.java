/*
 * Store interface that checks for, loads and saves Buckets by string.
 */
package app.core;

public interface ManifestStore {
    boolean exists(String str);

    Bucket load(String str);

    void save(Bucket bucket);

}
