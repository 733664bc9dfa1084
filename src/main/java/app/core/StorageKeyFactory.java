/*
 * Prefixes key with artefactType.second and a colon; for example, second "x" and key "k" give
 * "x:k".
 */
package app.core;

public final class StorageKeyFactory {
        public static final String prefixKey(ArtefactType artefactType, String key) {
            return (artefactType.second + ":") + key;
        }
    }
