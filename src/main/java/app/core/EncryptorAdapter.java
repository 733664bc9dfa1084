package app.core;

import com.bytedance.frameworks.encryptor.EncryptorUtil;

/**
 * Adapter that delegates byte transformation to {@link EncryptorUtil}.
 */
public final class EncryptorAdapter implements ByteTransform {

    @Override
    public byte[] transform(byte[] input, int flag) {
        // Input and flag go to EncryptorUtil.LB unchanged; its result is returned directly.
        return EncryptorUtil.LB(input, flag);
    }
}
