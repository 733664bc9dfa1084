// Stand-in for TTNet's OkHttp DNS resolver (HTTPDNS with the system resolver as fallback; TTNet is not published):
// there is no HTTPDNS service here, so each host is resolved by the system resolver.
package com.bytedance.frameworks.baselib.network.http.ok3.impl;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public final class OkHttp3DnsParserInterceptor implements Dns {
    private static final OkHttp3DnsParserInterceptor instance = new OkHttp3DnsParserInterceptor();

    public static OkHttp3DnsParserInterceptor LBL() {
        return instance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
