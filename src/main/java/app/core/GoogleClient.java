/*
 * Abstract base for connection clients, with a process-wide registry of live instances.
 * ALL_CLIENTS keeps its members weakly, so a client that is referenced nowhere else can be
 * garbage-collected and drop out of the set. Subclasses must implement connect, disconnect,
 * isConnected, removeCallback and dump. The other methods throw UnsupportedOperationException
 * unless they are overridden.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class GoogleClient {
    public static final Set<GoogleClient> ALL_CLIENTS = Collections.newSetFromMap(new WeakHashMap());

    public static Set<GoogleClient> getAllClients() {
        Set<GoogleClient> set = ALL_CLIENTS;
        // The lock covers only the read of the field. The returned object is the live set itself,
        // so a caller that iterates it is not protected by this lock.
        synchronized (set) {
            return set;
        }
    }

    public abstract void connect();

    public abstract void disconnect();

    public ApiClient getClient(ClientBuilder2 key) {
        throw new UnsupportedOperationException();
    }

    public Context getContext() {
        throw new UnsupportedOperationException();
    }

    public Looper getLooper() {
        throw new UnsupportedOperationException();
    }

    public abstract boolean isConnected();

    public abstract void removeCallback(AutoManageCallback autoManageCallback);

    public <A, T extends ApiCall<? extends StatusResult, A>> T runApi(T t) {
        throw new UnsupportedOperationException();
    }

    public boolean registerListener(ClientConnectionListener actionCallback2) {
        throw new UnsupportedOperationException();
    }

    public abstract void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr);

    public void resumeConnection() {
        throw new UnsupportedOperationException();
    }
}
