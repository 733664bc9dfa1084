/*
 * Capability for a data chunk with offset, length, code, flags and an NIO buffer.
 */
package app.core;

import java.nio.Buffer;

public interface StreamChunk extends Capability {

    int getOffset();

    int getCode();

    int getFlags();

    Buffer buffer();

    long getLength();
}
