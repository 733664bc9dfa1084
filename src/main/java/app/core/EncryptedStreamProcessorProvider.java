/*
 * Supplies the registered EncryptedStreamProcessor through one getter.
 */
package app.core;

public interface EncryptedStreamProcessorProvider {
    EncryptedStreamProcessor getProcessor();
}
