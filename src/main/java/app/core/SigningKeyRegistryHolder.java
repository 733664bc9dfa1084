/*
 * Stores a single SigningKeyRegistry2 behind the SigningKeyRegistryStore interface, in a static
 * field shared by all instances. get returns null until setValue has run at least once.
 */
package app.core;

public final class SigningKeyRegistryHolder implements SigningKeyRegistryStore {
    /**
     * Static, so every instance shares one value. Volatile makes a set visible to later gets on
     * other threads.
     */
    public static volatile SigningKeyRegistry2 config;
    public static final ReservedHolder lock = new ReservedHolder();

    @Override
    public SigningKeyRegistry2 get() {
        return config;
    }

    @Override
    public void setValue(SigningKeyRegistry2 value) {
        config = value;
    }
}
