/*
 * SigningKeyRegistryHolder implements this and keeps the value in one static field.
 */
package app.core;

/**
 * Read and write access to a single SigningKeyRegistry2.
 */
public interface SigningKeyRegistryStore {
    SigningKeyRegistry2 get();

    void setValue(SigningKeyRegistry2 registry);
}
