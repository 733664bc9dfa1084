/*
 * Wraps one growable in-memory byte stream that callers write into directly.
 */
package app.core;

import java.io.ByteArrayOutputStream;

public final class OutputBuffer {
    public final ByteArrayOutputStream buffer;

    public OutputBuffer() {
        this.buffer = new ByteArrayOutputStream();
    }
}
