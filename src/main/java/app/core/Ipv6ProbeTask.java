/*
 * Probes whether the device has a usable IPv6 route and stores the answer in a shared flag that
 * DnsHttpRequest reads when it builds its URL. Any IOException, such as when no IPv6 route exists,
 * counts as no IPv6.
 */
package app.core;

import android.os.SystemClock;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Ipv6ProbeTask extends NetworkDelayedTask {
    /**
     * False until a probe succeeds; each run overwrites it.
     */
    public static final AtomicBoolean ipv6Available = new AtomicBoolean(false);

    @Override
    public final void run() {
        SystemClock.elapsedRealtime();
        boolean hasIpv6 = false;
        DatagramSocket socket = null;
        InetAddress address = null;
        try {
            socket = new DatagramSocket();
            // Connecting a UDP socket sends no packet; it only makes the system choose a route and
            // local address, which is checked next.
            socket.connect(new InetSocketAddress("2001:4860:4860::8888", 53));
            address = socket.getLocalAddress();
            if (address instanceof Inet6Address) {
                boolean isTeredo;
                boolean notLinkLocal;
                // Only a non-link-local IPv6 local address counts, and not one starting with the
                // prefix tested below.
                notLinkLocal = !address.isLinkLocalAddress();
                isTeredo = address.getHostAddress().startsWith("2001:0000");
                if (!isTeredo) {
                    hasIpv6 = notLinkLocal;
                }
            }
        } catch (IOException e) {
            // 探测失败时视为不支持 IPv6
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        ipv6Available.set(hasIpv6);
    }
}
