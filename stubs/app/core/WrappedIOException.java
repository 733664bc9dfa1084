// Stand-in for the wrapping IOException of TTNet's OkHttp fork (the fork is not published): carries the IOException
// it wraps.
package app.core;

import java.io.IOException;

public class WrappedIOException extends IOException {
    public final IOException wrapped;

    public WrappedIOException(IOException wrapped) {
        super(wrapped);
        this.wrapped = wrapped;
    }
}
