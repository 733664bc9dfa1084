/*
 * Opens the Keva repository named by the given key once, when the object is constructed.
 */
package app.core;

import com.bytedance.keva.Keva;
import com.bytedance.keva.KevaImpl;

public final class KevaRepo extends AbstractRepoHolder {
    public final Keva repo;

    public KevaRepo(String key) {
        repo = KevaImpl.getRepo(key, 1);
    }
}
