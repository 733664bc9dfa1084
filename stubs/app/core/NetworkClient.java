// Stand-in for the TTNet network client: host resolution goes through the platform resolver.
package app.core;

import android.content.Context;

import java.net.InetAddress;

public final class NetworkClient {
    private static volatile NetworkClient instance;

    private NetworkClient() {
    }

    public static NetworkClient getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    /** The addresses of a host, or null when it cannot be resolved. */
    public InetAddress[] resolve(String host) {
        try {
            return InetAddress.getAllByName(host);
        } catch (Exception e) {
            return null;
        }
    }
}
