/*
 * Lazily created process-wide policy whose fields stay false and null until a config fills them.
 */
package app.core;

/**
 * Shared encoded-cache key policy; the lighten config may restrict it to the named decoders.
 */
public final class DefaultDecoderPolicy implements EncodedCacheSupplier {
    public static DefaultDecoderPolicy instance;

    public boolean enabled;
    public String[] names;
    public boolean flag;

    /**
     * Synchronized on the class, so two concurrent first calls cannot both create an instance.
     */
    public static synchronized DefaultDecoderPolicy getInstance() {
        if (instance == null) {
            instance = new DefaultDecoderPolicy();
        }
        return instance;
    }
}
