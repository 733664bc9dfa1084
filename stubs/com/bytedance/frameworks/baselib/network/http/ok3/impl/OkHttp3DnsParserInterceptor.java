// Stand-in for TTNet's OkHttp DNS resolver (HTTPDNS with the system resolver as fallback; TTNet is not published):
// there is no HTTPDNS service here, so each host is resolved by the system resolver. LB describes a lookup's answer as
// the JSON a request log carries.
package com.bytedance.frameworks.baselib.network.http.ok3.impl;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import app.core.DnsQuery;
import app.core.DnsResult;

import okhttp3.Dns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OkHttp3DnsParserInterceptor implements Dns {
    private static final OkHttp3DnsParserInterceptor instance = new OkHttp3DnsParserInterceptor();

    public static OkHttp3DnsParserInterceptor LBL() {
        return instance;
    }

    public static JSONObject LB(String host, Object extra, DnsResult result, DnsQuery query) {
        JSONObject json = new JSONObject();
        try {
            json.put("host", host);
            json.put("ipv4", new JSONArray(result.ipv4List));
            json.put("ipv6", new JSONArray(result.ipv6List));
            json.put("source", String.valueOf(result.source));
            json.put("error", result.error);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
