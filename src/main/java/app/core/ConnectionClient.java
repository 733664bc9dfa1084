/*
 * Lets callers ask whether a connection is up and fetch its hint Bundle.
 */
package app.core;

import android.os.Bundle;

public interface ConnectionClient {
    public boolean isConnected();

    public Bundle getConnectionHint();
}
