// Stand-in for the TTNet network client: host resolution goes through the platform resolver.
package app.core;

import android.content.Context;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public final class NetworkClient {
    private static volatile NetworkClient instance;

    /** Host suffixes of the app's own servers (NetworkInitializer hands HostConstants.hostSuffixes). */
    public volatile List<String> hostSuffixes = new ArrayList<>();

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

    public void setInterceptors(List<String> hostSuffixes) {
        this.hostSuffixes = hostSuffixes;
    }
}
