package app.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * OutputStream whose close() rethrows IOExceptions as runtime exceptions.
 */
public abstract class NonThrowingOutputStream extends OutputStream {

    /**
     * Declaring no IOException lets callers close without a try/catch. Subclasses overriding close
     * must keep that signature.
     */
    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException ioe) {
            throw ExceptionUtils.propagate(ioe);
        }
    }
}
