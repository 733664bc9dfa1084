/*
 * Network setup helpers: fill a string list from a JSON array, match hosts against root domains,
 * merge comma-separated domains into a list, render a throwable with its causes, and push an
 * interceptor into every cached client.
 */
package app.core;

import com.bytedance.frameworks.baselib.network.http.util.LRUCache;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public final class CommonUtils {

    /**
     * 将json array 转换为list
     */
    public static void fillListFromJson(List<String> list, JSONArray jsonArray) {
        // The list is cleared first, and any JSONException while reading empties it again, so the
        // caller gets every element or none.
        if (null == list) {
            return;
        }
        list.clear();
        if (null == jsonArray) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                list.add(jsonArray.getString(i));
            } catch (JSONException e) {
                list.clear();
                return;
            }
        }
    }

    /**
     * Determine whether the passed domain name is a sub domain name under the specified root domain name
     *
     * @param host        host name
     * @param rootDomains root domain names
     * @return whether the host matches one of the root domain names
     */
    public static boolean matchesDomain(String host, List<String> rootDomains) {
        if (StringUtils.isEmpty(host)) {
            return false;
        }

        if (ListUtils.isEmpty(rootDomains)) {
            return false;
        }

        // Matches exactly, ignoring case, or as a subdomain. A root with a leading dot matches any
        // host ending in it; otherwise a dot is prepended, so example.com matches a.example.com
        // but not myexample.com.
        for (String rootDomain : rootDomains) {
            if (StringUtils.isEmpty(rootDomain)) {
                continue;
            }
            if (StringUtils.isEmpty(host)) {
                continue;
            }
            if (StringUtils.isEmpty(rootDomain)) {
                continue;
            }
            if (host.equalsIgnoreCase(rootDomain)) {
                return true;
            }
            // The host is lowercased once and reused for later roots; each root is lowercased per
            // comparison.
            host = host.toLowerCase();
            if (rootDomain.startsWith(".")) {
                if (host.endsWith(rootDomain.toLowerCase())) {
                    return true;
                }
            } else {
                if (host.endsWith("." + rootDomain.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getStackTraceString(Throwable tr) {
        // Prints the throwable and at most two levels of its causes.
        Throwable t = tr;
        String stackTrace = null;
        PrintWriter pw = null;
        try {
            StringWriter sw = new StringWriter();
            pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            t = t.getCause();

            if (t != null) {
                t.printStackTrace(pw);
                t = t.getCause();
                if (t != null) {
                    t.printStackTrace(pw);
                }
            }
            stackTrace = sw.toString();
        } catch (Throwable ignored) {

        } finally {
            if (pw != null) {
                pw.close();
            }
        }
        // Null if printing throws; the writer is closed either way.
        return stackTrace;
    }

    public static void addDomainsIfAbsent(String domains, List<String> domainList) {
        if (StringUtils.isEmpty(domains)) {
            return;
        }
        if (domainList == null) {
            return;
        }
        // Each entry is checked against the list as it grows, so with an empty list
        // "a.com,b.a.com" adds only "a.com", because b.a.com is then its subdomain. Added entries
        // are trimmed.
        String[] domainArray = domains.split(",");
        for (String domain : domainArray) {
            if (StringUtils.isEmpty(domain)) {
                continue;
            }
            if (!matchesDomain(domain, domainList)) {
                domainList.add(domain.trim());
            }
        }
    }

    /**
     * attach an interceptor to all the Retrofits in the given cache.
     */
    public static void attachInterceptor(LRUCache<String, RetrofitClient> cache, Interceptor interceptor) {
        // Holds the backing map's monitor while walking its values. Clients with a null
        // interceptor list, or already holding this interceptor, are left unchanged.
        if (cache != null && cache.size() > 0) {
            Map<String, RetrofitClient> retrofitMap = cache.map();
            Collection<RetrofitClient> retrofits = retrofitMap.values();
            synchronized (retrofitMap) {
                for (RetrofitClient retrofit : retrofits) {
                    List<Interceptor> clientInterceptors = retrofit.clientInterceptors;
                    if (clientInterceptors != null && !clientInterceptors.contains(interceptor)) {
                        clientInterceptors.add(interceptor);
                    }
                }
            }
        }
    }
}
