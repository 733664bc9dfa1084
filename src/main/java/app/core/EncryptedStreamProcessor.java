/*
 * Callbacks a caller registers: one wraps a stream, given a key and a length, into a stream and a
 * length; the other maps a key.
 */
package app.core;

import android.util.Pair;

import java.io.InputStream;

/**
 * 由调用方注册的输入流与 key 处理回调
 */
public interface EncryptedStreamProcessor {
    Pair<InputStream, Long> wrapStream(InputStream inputStream, String key, long length);

    String decryptKey(String key);
}
