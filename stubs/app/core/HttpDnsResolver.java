// Stand-in for TTNet's HTTPDNS resolver engine (TTNet is not published; its HTTPDNS server cannot be had): answers
// come from addresses injected for a host, else from the system resolver.
package app.core;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class HttpDnsResolver {
    public final HttpDnsConfig config;
    private final ConcurrentHashMap<String, List<String>> injected = new ConcurrentHashMap<>();

    public HttpDnsResolver(HttpDnsConfig config) {
        this.config = config;
    }

    public void inject(String host, List<String> ips) {
        this.injected.put(host, new ArrayList<>(ips));
    }

    /** The addresses of host; error -105 (name not resolved) when there are none. */
    public DnsResult resolveSync(String host, DnsQuery query) {
        DnsResult result = new DnsResult();
        result.host = host;
        List<String> known = this.injected.get(host);
        if (known != null) {
            for (String ip : known) {
                (ip.indexOf(':') >= 0 ? result.ipv6List : result.ipv4List).add(ip);
            }
            result.source = DnsSource.SERVE_FROM_CACHE;
            return result;
        }
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                (address instanceof Inet6Address ? result.ipv6List : result.ipv4List).add(address.getHostAddress());
            }
            result.source = DnsSource.SERVE_FROM_PROC_DNS_JOB;
            result.cacheSource = DnsCacheSource.SOURCE_PROC;
        } catch (Exception e) {
            result.error = -105;
        }
        return result;
    }
}
