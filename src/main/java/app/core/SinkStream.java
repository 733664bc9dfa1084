/*
 * Abstract OutputStream subclass that adds only a DEFAULT constant of zero.
 */
package app.core;

import java.io.OutputStream;

public abstract class SinkStream extends OutputStream {
    public static final int DEFAULT = 0;
}
