// Stand-in for ByteDance's region SDK network helpers: ConnectivityManager reads and proxy exclusion matching.
package app.core;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.ProxyInfo;

public final class NetworkCompat {
    public static Network getActiveNetwork(ConnectivityManager connectivity) {
        return connectivity.getActiveNetwork();
    }

    public static Network[] getAllNetworks(ConnectivityManager connectivity) {
        return connectivity.getAllNetworks();
    }

    public static NetworkCapabilities getNetworkCapabilities(ConnectivityManager connectivity, Network network) {
        return connectivity.getNetworkCapabilities(network);
    }

    /** The proxy of the active (physical) network rather than the process default. */
    public static ProxyInfo getNetworkProxy(ConnectivityManager connectivity) {
        Network network = connectivity.getActiveNetwork();
        if (network == null) {
            return null;
        }
        LinkProperties properties = connectivity.getLinkProperties(network);
        return properties != null ? properties.getHttpProxy() : null;
    }

    /** An exclusion entry matches the host itself or, as "*.example.com" or ".example.com", its subdomains. */
    public static boolean matchesExclusion(String host, String entry) {
        if (host == null || entry == null || entry.isEmpty()) {
            return false;
        }
        String h = host.toLowerCase(java.util.Locale.ROOT);
        String e = entry.toLowerCase(java.util.Locale.ROOT);
        if (e.startsWith("*")) {
            e = e.substring(1);
        }
        return e.startsWith(".") ? h.endsWith(e) || h.equals(e.substring(1)) : h.equals(e);
    }
}
