package app.core;

import java.io.OutputStream;

/**
 * Output stream that writes into pooled memory.
 */
public abstract class PooledBytesOutputStream extends OutputStream {
}
