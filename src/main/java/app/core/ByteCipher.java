/*
 * Encrypts a ByteChunk with a given key; decryption takes no key.
 */
package app.core;

public interface ByteCipher {
    ByteChunk encrypt(ByteChunk data, byte[] key);

    ByteChunk decrypt(ByteChunk data);
}
