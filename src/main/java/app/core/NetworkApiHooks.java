/*
 * Wraps ConnectivityManager queries in HeliosApiHook calls so each one is reported before and
 * after it runs. When preInvoke sets intercept, the real call is skipped, postInvoke gets null and
 * false, and the hook's returnValue is returned. Otherwise the real result is passed to postInvoke
 * with true and returned. getProxyInfo builds on getAllNetworks and getNetworkCapabilities and
 * makes its own getLinkProperties call through the same pattern. matchesHost is a standalone
 * wildcard host check.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.ProxyInfo;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.text.RegexOption;

public final class NetworkApiHooks {
    public static final int DEFAULT_VALUE = 0;

    public static Network getActiveNetwork(ConnectivityManager connectivityManager) {
        HeliosApiHook heliosApiHook = new HeliosApiHook();
        Object[] args = new Object[0];
        ExtraInfo extraInfo = new ExtraInfo(false, "()Landroid/net/Network;", "dzBzEgAjS8/YVFkiQFyNN/m6abexR8WXbuK7oK77lcoPOEm8bxuE56mklKUJqdM=");
        // The same args array and extraInfo go to both preInvoke and postInvoke, so the hook can
        // pair the two reports of one call.
        Result preInvoke = heliosApiHook.preInvoke(188, "android/net/ConnectivityManager", "getActiveNetwork", connectivityManager, args, "android.net.Network", extraInfo);
        if (preInvoke.intercept) {
            heliosApiHook.postInvoke(null, 188, "android/net/ConnectivityManager", "getActiveNetwork", connectivityManager, args, extraInfo, false);
            // An intercepted call returns whatever returnValue holds, which need not match what
            // the platform would answer.
            return (Network) preInvoke.returnValue;
        }
        Network activeNetwork = connectivityManager.getActiveNetwork();
        heliosApiHook.postInvoke(activeNetwork, 188, "android/net/ConnectivityManager", "getActiveNetwork", connectivityManager, args, extraInfo, true);
        return activeNetwork;
    }

    public static Network[] getAllNetworks(ConnectivityManager connectivityManager) {
        HeliosApiHook heliosApiHook = new HeliosApiHook();
        Object[] args = new Object[0];
        ExtraInfo extraInfo = new ExtraInfo(false, "()[Landroid/net/Network;", "dzBzEgAjS8/YVFkiQFyNN/m6abexR8WXbuK7oK77lcoPOEm8bxuE56mklKUJqdM=");
        Result preInvoke = heliosApiHook.preInvoke(208, "android/net/ConnectivityManager", "getAllNetworks", connectivityManager, args, "android.net.Network[]", extraInfo);
        if (preInvoke.intercept) {
            heliosApiHook.postInvoke(null, 208, "android/net/ConnectivityManager", "getAllNetworks", connectivityManager, args, extraInfo, false);
            return (Network[]) preInvoke.returnValue;
        }
        Network[] allNetworks = connectivityManager.getAllNetworks();
        heliosApiHook.postInvoke(allNetworks, 208, "android/net/ConnectivityManager", "getAllNetworks", connectivityManager, args, extraInfo, true);
        return allNetworks;
    }

    public static NetworkCapabilities getNetworkCapabilities(ConnectivityManager connectivityManager, Network network) {
        HeliosApiHook heliosApiHook = new HeliosApiHook();
        // The network is passed in args so the hook sees which network is being queried.
        Object[] args = {network};
        ExtraInfo extraInfo = new ExtraInfo(false, "(Landroid/net/Network;)Landroid/net/NetworkCapabilities;", "dzBzEgAjS8/YVFkiQFyNN/m6abexR8WXbuK7oK77lcoPOEm8bxuE56mklKUJqdM=");
        Result preInvoke = heliosApiHook.preInvoke(225, "android/net/ConnectivityManager", "getNetworkCapabilities", connectivityManager, args, "android.net.NetworkCapabilities", extraInfo);
        if (preInvoke.intercept) {
            heliosApiHook.postInvoke(null, 225, "android/net/ConnectivityManager", "getNetworkCapabilities", connectivityManager, args, extraInfo, false);
            return (NetworkCapabilities) preInvoke.returnValue;
        }
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        heliosApiHook.postInvoke(networkCapabilities, 225, "android/net/ConnectivityManager", "getNetworkCapabilities", connectivityManager, args, extraInfo, true);
        return networkCapabilities;
    }

    // Returns the HTTP proxy with a non-empty host of the first non-VPN network that has one.
    public static ProxyInfo getProxyInfo(ConnectivityManager connectivityManager) {
        ProxyInfo proxyInfo;
        String host;
        LinkProperties linkProperties;
        // Networks are checked in the order getAllNetworks returns them, and the first usable
        // proxy wins. With no networks the result is null.
        for (Network network : getAllNetworks(connectivityManager)) {
            NetworkCapabilities networkCapabilities = getNetworkCapabilities(connectivityManager, network);
            // VPN networks and networks with null capabilities are skipped.
            if (networkCapabilities != null && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                HeliosApiHook heliosApiHook = new HeliosApiHook();
                Object[] args = {network};
                ExtraInfo extraInfo = new ExtraInfo(false, "(Landroid/net/Network;)Landroid/net/LinkProperties;", "dzBzEgAjS8/YVFkiQFyNN/m6abexR8WXbuK7oK77lcoPOEm8bxuE56mklKUJqdM=");
                Result preInvoke = heliosApiHook.preInvoke(220, "android/net/ConnectivityManager", "getLinkProperties", connectivityManager, args, "android.net.LinkProperties", extraInfo);
                // This follows the same intercept pattern as the wrappers above, done inline for
                // getLinkProperties.
                if (preInvoke.intercept) {
                    heliosApiHook.postInvoke(null, 220, "android/net/ConnectivityManager", "getLinkProperties", connectivityManager, args, extraInfo, false);
                    linkProperties = (LinkProperties) preInvoke.returnValue;
                } else {
                    LinkProperties networkLinkProperties = connectivityManager.getLinkProperties(network);
                    heliosApiHook.postInvoke(networkLinkProperties, 220, "android/net/ConnectivityManager", "getLinkProperties", connectivityManager, args, extraInfo, true);
                    linkProperties = networkLinkProperties;
                }
                // A proxy counts only when link properties exist, getHttpProxy is non-null and its
                // host is non-empty. Otherwise the loop moves on to the next network.
                if (linkProperties == null || (proxyInfo = linkProperties.getHttpProxy()) == null || (host = proxyInfo.getHost()) == null || host.length() == 0) {
                    proxyInfo = null;
                }
                if (proxyInfo != null) {
                    return proxyInfo;
                }
            }
        }
        return null;
    }

    // Matches exact names, "*."-prefixed suffix patterns and general "*" wildcards, ignoring case.
    public static boolean matchesHost(String host, String pattern) {
        Regex regex;
        boolean matches = true;
        // An exact match, ignoring case, returns true before any wildcard handling.
        if (StringsKt.equals(pattern, host, true)) {
            return matches;
        }
        if (StringsKt.contains(pattern, "*", false)) {
            // Pattern "*.b.c" gives the suffix "b.c", so hosts "b.c" and "a.b.c" match but "ab.c"
            // does not, because the suffix must follow a dot.
            if (pattern.startsWith("*.")) {
                String suffix = pattern.substring(2);
                return !StringsKt.equals(host, suffix, true) ? !StringsKt.endsWith(host, ".".concat(suffix), true) ? false : matches : matches;
            }
            // Other wildcards become a regex in which dots are escaped and each "*" becomes ".*".
            // For example, "a*.c" turns into "a.*\.c" and matches "ab.c", ignoring case.
            regex = new Regex(StringsKt.replace(StringsKt.replace(pattern, ".", "\\.", false), "*", ".*", false), RegexOption.IGNORE_CASE);
        } else {
            regex = null;
        }
        // A pattern without "*" that failed the exact check gives false.
        return regex != null ? regex.matches(host) : false;
    }
}
