/*
 * GoogleClient in which every overridden method throws UnsupportedOperationException with an empty
 * message, so connecting, disconnecting, dumping, querying the connection or removing a callback
 * fails at once. All of them are final, so subclasses cannot restore any of this behavior.
 */
package app.core;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class UnsupportedApiClient extends GoogleClient {
    @Override
    public final void connect() {
        throw new UnsupportedOperationException("");
    }

    @Override
    public final void disconnect() {
        throw new UnsupportedOperationException("");
    }

    @Override
    public final void dump(String prefix, FileDescriptor descriptor, PrintWriter writer, String[] args) {
        throw new UnsupportedOperationException("");
    }

    @Override
    public final boolean isConnected() {
        throw new UnsupportedOperationException("");
    }

    @Override
    public final void removeCallback(AutoManageCallback callback) {
        throw new UnsupportedOperationException("");
    }
}
