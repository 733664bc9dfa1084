/*
 * Single-method callback taking a key, value, map, buffer, seed and table, and returning an int.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.Map;

public interface ByteBufferHandler {
    int process(String key, String value, Map input, ByteBuffer buffer, int seed, BufferTable table);
}
