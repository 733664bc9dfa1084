/*
 * Handles connection pool messages on a Handler. Code 0 removes a pooled connection that has no
 * clients left, and unbinds it first if it is bound. Code 1 reports a disconnect for a connection
 * whose status is 3. Both paths look up the ConnectionState by the ConnectionKey in message.obj
 * while holding the pool's connections map as a lock. Any other code returns false.
 */
package app.core;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

public final class ServiceConnectionHandler implements Handler.Callback {
    public final ConnectionPool pool;

    public ServiceConnectionHandler(ConnectionPool pool) {
        this.pool = pool;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                return false;
            }
            synchronized (pool.connections) {
                ConnectionKey key = (ConnectionKey) message.obj;
                ConnectionState state = pool.connections.get(key);
                // Only a state with status 3 is reported, and any other state is left untouched.
                if (state != null && state.status == 3) {
                    int capacity = String.valueOf(key).length() + 47;
                    new StringBuilder(capacity);
                    new Exception();
                    ComponentName name = state.componentName;
                    // With no recorded component, a ComponentName is built from the key's package
                    // with the class name "unknown".
                    if (name == null) {
                        key.getClass();
                        String packageName = key.packageName;
                        Preconditions2.checkNotNull(packageName);
                        name = new ComponentName(packageName, "unknown");
                    }
                    // Called while the connections lock is still held.
                    state.onServiceDisconnected(name);
                }
                // Returns true whether or not a matching state was found.
                return true;
            }
        }
        synchronized (pool.connections) {
            ConnectionKey key = (ConnectionKey) message.obj;
            ConnectionState state = pool.connections.get(key);
            // drop connections that no longer have any clients
            if (state != null && ((HashMap) state.serviceConnections).isEmpty()) {
                if (state.bound) {
                    // Removes pending code 1 messages for this key, so no disconnect is reported
                    // for it after the unbind.
                    state.owner.handler.removeMessages(1, state.key);
                    ConnectionPool owner = state.owner;
                    owner.releaser.release(owner.context, state);
                    state.bound = false;
                    state.status = 2;
                }
                // The entry is removed even if it was never bound, as long as no clients remain.
                pool.connections.remove(key);
            }
            return true;
        }
    }
}
