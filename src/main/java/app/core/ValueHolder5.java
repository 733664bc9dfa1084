package app.core;

/**
 * Read and write access to a single SigningKeyRegistry2.
 */
public interface ValueHolder5 {
    SigningKeyRegistry2 get();

    void setValue(SigningKeyRegistry2 registry);
}
