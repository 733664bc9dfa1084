/*
 * Turns a list of CDN request records into one JSON report. When the first record has sourceType
 * 1, build() writes a detailed object for each record up to a feature-flag limit, plus flat
 * per-index summary keys for the first three. Otherwise it maps each record to a CdnRecord and
 * splits them into success and error arrays by HTTP status. In both paths the last record of the
 * full list decides whether the redirect flags are added, using the extras map passed to the
 * constructor.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CDN 记录信息构建
 */
public final class CdnInfoBuilder {
    /**
     * Records in request order, held by reference; a null or empty list sends build() down the
     * fallback path.
     */
    public final List<CdnPreloadRequest> cdnRecords;
    /**
     * Extra values looked up by key when a redirect is reported; only the EnableIesRouteExperiment
     * entry is read here.
     */
    public final HashMap<String, Object> extras;
    /**
     * Cache-status labels, filled in a fixed order by the constructor.
     */
    public final List<String> cacheStatuses;

    public CdnInfoBuilder(final List<CdnPreloadRequest> cdnRecords, final HashMap<String, Object> extras) {
        this.cdnRecords = cdnRecords;
        this.extras = extras;
        (this.cacheStatuses = new ArrayList<String>()).add("TCP_HIT");
        this.cacheStatuses.add("TCP_MISS");
        this.cacheStatuses.add("HIT, HIT");
        this.cacheStatuses.add("HIT, MISS");
        this.cacheStatuses.add("MISS, HIT");
        this.cacheStatuses.add("MISS, MISS");
        this.cacheStatuses.add("HIT");
        this.cacheStatuses.add("MISS");
        this.cacheStatuses.add("TCP_MEM_HIT");
        this.cacheStatuses.add("TCP_REFRESH_HIT");
        this.cacheStatuses.add("TCP_REFRESH_MISS");
        this.cacheStatuses.add("TCP_REFRESH_FAIL_HIT");
        this.cacheStatuses.add("TCP_IMS_HIT");
        this.cacheStatuses.add("TCP_NEGATIVE_HIT");
    }


    /**
     * The path is chosen from the first list element alone: a null first element, or any
     * sourceType other than 1, uses the fallback even if later records have sourceType 1. Both
     * paths return one top-level object but with different keys, so readers must check which
     * arrays are present.
     */
    public final JSONObject build() throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        final JSONArray array = new JSONArray();
        final JSONArray array2 = new JSONArray();
        if (this.cdnRecords != null && !this.cdnRecords.isEmpty()) {
            final CdnPreloadRequest cdnPreloadRequest0 = this.cdnRecords.get(0);
            if (cdnPreloadRequest0 != null && cdnPreloadRequest0.sourceType == 1) {
                final Iterator<CdnPreloadRequest> iterator = this.cdnRecords.iterator();
                // The limit counts written records, not list positions; a flag value of 0 or below
                // is raised to 1, so at least one record is written when one exists.
                int int1 = ((Number) PlayerFeatureFlags.cdnRecordLimit.getValue()).intValue();
                if (int1 < 1) {
                    int1 = 1;
                }
                int i = 0;
                // i advances only for non-null records, so with a limit of 3 and the list [a,
                // null, b, c, d] the records a, b and c are written.
                while (iterator.hasNext() && i < int1) {
                    final CdnPreloadRequest cdnPreloadRequest = iterator.next();
                    if (cdnPreloadRequest != null) {
                        final JSONObject jsonObject2 = new JSONObject();
                        // Any exception while filling one record is printed and swallowed, and the
                        // partly filled object is still appended below, so one bad field neither
                        // drops the record nor stops the loop.
                        try {
                            String s = cdnPreloadRequest.ip;
                            // A 20-character IP string is cut to its first 14 characters; empty
                            // values and values of up to 15 characters pass unchanged.
                            if (!TextUtils.isEmpty((CharSequence)s) && s.length() > 15) {
                                s = s.substring(0, 15 - 1); // 14
                            }
                            jsonObject2.put("ip", (Object)s);
                            String s2 = cdnPreloadRequest.host;
                            // Hosts over 20 characters keep their first 19, so a 25-character host
                            // loses 6 characters.
                            if (!TextUtils.isEmpty((CharSequence)s2) && s2.length() > 20) {
                                s2 = s2.substring(0, 20 - 1);
                            }
                            jsonObject2.put("host",  (Object)s2);
                            jsonObject2.put("key", cdnPreloadRequest.key);
                            jsonObject2.put("is_https", cdnPreloadRequest.isHttps);
                            jsonObject2.put("dl_size", cdnPreloadRequest.dlSize);
                            jsonObject2.put("dl_offset", cdnPreloadRequest.dlOffset);
                            jsonObject2.put("fbb_time", cdnPreloadRequest.fbbTime);
                            jsonObject2.put("rsp_time", cdnPreloadRequest.rspTime);
                            jsonObject2.put("file_len", cdnPreloadRequest.fileLen);
                            jsonObject2.put("hit_code", cdnPreloadRequest.hitCode);
                            jsonObject2.put("hit_code_l2", cdnPreloadRequest.hitCodeL2);
                            jsonObject2.put("cdn_hit_str", cdnPreloadRequest.cdnHitStr);
                            jsonObject2.put("http_code", cdnPreloadRequest.httpCode);
                            jsonObject2.put("err_code", cdnPreloadRequest.errCode);
                            jsonObject2.put("err_stage", cdnPreloadRequest.errStage);
                            jsonObject2.put("req_st", cdnPreloadRequest.reqSt);
                            // The six timing stamps are boxed Longs; both null and the -1 sentinel
                            // mean not measured, and the key is then left out rather than written
                            // as -1.
                            if (cdnPreloadRequest.dnsSt != null && cdnPreloadRequest.dnsSt != -1L) {
                                jsonObject2.put("dns_st", (long)cdnPreloadRequest.dnsSt);
                            }
                            if (cdnPreloadRequest.dnsEt != null && cdnPreloadRequest.dnsEt != -1L) {
                                jsonObject2.put("dns_et", (long)cdnPreloadRequest.dnsEt);
                            }
                            if (cdnPreloadRequest.tcpSt != null && cdnPreloadRequest.tcpSt != -1L) {
                                jsonObject2.put("tcp_st", (long)cdnPreloadRequest.tcpSt);
                            }
                            if (cdnPreloadRequest.tcpEt != null && cdnPreloadRequest.tcpEt != -1L) {
                                jsonObject2.put("tcp_et", (long)cdnPreloadRequest.tcpEt);
                            }
                            if (cdnPreloadRequest.tlsSt != null && cdnPreloadRequest.tlsSt != -1L) {
                                jsonObject2.put("tls_st", (long)cdnPreloadRequest.tlsSt);
                            }
                            if (cdnPreloadRequest.tlsEt != null && cdnPreloadRequest.tlsEt != -1L) {
                                jsonObject2.put("tls_et", (long)cdnPreloadRequest.tlsEt);
                            }
                            jsonObject2.put("cdn_hit", cdnPreloadRequest.cdnHit);
                            jsonObject2.put("tls_ver", cdnPreloadRequest.tlsVer);
                            jsonObject2.put("fb_t", cdnPreloadRequest.fbT);
                            jsonObject2.put("socket_reuse", cdnPreloadRequest.socketReuse);
                            jsonObject2.put("tls_resume", cdnPreloadRequest.tlsResume);
                            jsonObject2.put("url_idx", cdnPreloadRequest.urlIdx);
                            jsonObject2.put("task_type", cdnPreloadRequest.taskType);
                            jsonObject2.put("server_timing", cdnPreloadRequest.serverTiming);
                            jsonObject2.put("isRedirect", cdnPreloadRequest.isRedirect);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The optional ft query parameter is copied from the request URL;
                        // getQueryParameter throws UnsupportedOperationException for a
                        // non-hierarchical URI such as mailto:x, and that case is treated as
                        // absent.
                        final String url = cdnPreloadRequest.url;
                        String ft;
                        if (url != null) {
                            final Uri parse2 = Uri.parse(url);
                            if (parse2 != null) {
                                try {
                                    ft = parse2.getQueryParameter("ft");
                                }
                                catch (UnsupportedOperationException ex2) {
                                    ft = null;
                                }
                            }
                            else {
                                ft = null;
                            }
                        }
                        else {
                            ft = null;
                        }
                        if (ft != null) {
                            jsonObject2.put("ft", (Object)ft);
                        }
                        array.put((Object)jsonObject2);
                        if (i == 0) {
                            jsonObject.put("key", cdnPreloadRequest.key);
                        }
                        // Flat summary keys are written for the first three written records only,
                        // as host_0 to host_2 and likewise for size and times; cdn_hit_i is left
                        // out when that record's cdnHit is null.
                        if (i <= 2) {
                            final StringBuilder sb = new StringBuilder();
                            sb.append("host_");
                            sb.append(i);
                            jsonObject.put(sb.toString(), (Object)cdnPreloadRequest.host);
                            final StringBuilder sb2 = new StringBuilder();
                            sb2.append("dl_size_");
                            sb2.append(i);
                            jsonObject.put(sb2.toString(), cdnPreloadRequest.dlSize);
                            final StringBuilder sb3 = new StringBuilder();
                            sb3.append("fbb_time_");
                            sb3.append(i);
                            jsonObject.put(sb3.toString(), cdnPreloadRequest.fbbTime);
                            final StringBuilder sb4 = new StringBuilder();
                            sb4.append("rsp_time_");
                            sb4.append(i);
                            jsonObject.put(sb4.toString(), cdnPreloadRequest.rspTime);
                            if (cdnPreloadRequest.cdnHit != null) {
                                final StringBuilder sb5 = new StringBuilder();
                                sb5.append("cdn_hit_");
                                sb5.append(i);
                                jsonObject.put(sb5.toString(), cdnPreloadRequest.cdnHit);
                            }
                        }
                        ++i;
                    }
                }
                // The per-record array is attached after the loop, so it holds at most as many
                // entries as the limit.
                jsonObject.put("cdn_records", (Object)array);
                if (!this.cdnRecords.isEmpty()) {
                    // The redirect check uses the last element of the whole list, which may lie
                    // beyond the limit and never be written itself. JSONObject.put with a null
                    // value removes the key, so is_ies_router is absent when the extras have no
                    // such entry.
                    final CdnPreloadRequest cdnPreloadRequest2 = this.cdnRecords.get(this.cdnRecords.size() - 1);
                    if (cdnPreloadRequest2 != null && cdnPreloadRequest2.isRedirect == 1) {
                        jsonObject.put("is_redirect", 1);
                        jsonObject.put("is_ies_router", this.extras.get("EnableIesRouteExperiment"));
                    }
                }
                return jsonObject;
            }
        }

        // Starts empty so that any exception during conversion leaves no records rather than a
        // partial list.
        ArrayList<CdnRecord> oldRecords = new ArrayList<CdnRecord>();
        try {
            // Converted records are built in a separate list and published only after the loop
            // finishes. A null list or any null element throws, the catch prints it, and the
            // report then carries empty arrays and no redirect flags.
            final ArrayList<CdnRecord> converted = new ArrayList<CdnRecord>();
            for (final CdnPreloadRequest cdnRecord : this.cdnRecords) {
                // Only startTime, status, responseTime and isRedirect are taken from the source
                // record; size, offset, URL count and error fields are set to zero and the cache
                // status to an empty string.
                final CdnRecord cdnRecord2 = new CdnRecord();
                cdnRecord2.startTime = cdnRecord.startTime;
                final String url = null;
                Uri parse;
                if (!TextUtils.isEmpty(url)) {
                    parse = Uri.parse(url);
                } else {
                    parse = null;
                }
                String host = null;
                if (parse != null) {
                    host = parse.getHost();
                }
                cdnRecord2.host = host;
                cdnRecord2.dlSize = 0L;
                cdnRecord2.dlOffset = 0L;
                cdnRecord2.httpCode = cdnRecord.status;
                cdnRecord2.responseTime = cdnRecord.responseTime;
                cdnRecord2.urlCount = 0;
                cdnRecord2.errCode = 0;
                cdnRecord2.errStage = 0;
                cdnRecord2.cacheStatus = "";
                cdnRecord2.isRedirect = cdnRecord.isRedirect;
                converted.add(cdnRecord2);
            }
            oldRecords = converted;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Records with a status from 200 to 299 go to cdn_request_records and the rest go to
        // cdn_error_records; for example 206 counts as a success, while 304 and 404 are errors.
        // Each success overwrites url_cnt, so the last one wins.
        for (final CdnRecord cdnRecord3 : oldRecords) {
            if (cdnRecord3 != null) {
                final int httpCode = cdnRecord3.httpCode;
                if (200 <= httpCode && 300 > httpCode) {
                    jsonObject.put("url_cnt", cdnRecord3.urlCount);
                    array.put(cdnRecord3.toJson());
                } else {
                    array2.put(cdnRecord3.toJson());
                }
            }
        }
        jsonObject.put("cdn_error_records", array2);
        jsonObject.put("cdn_request_records", array);
        // The redirect rule of the detailed path, applied to the last converted record; every
        // branch returns the same object.
        if (!oldRecords.isEmpty()) {
            final CdnRecord cdnRecord4 = oldRecords.get(oldRecords.size() - 1);
            if (cdnRecord4 != null) {
                Integer isRedirect = cdnRecord4.isRedirect;
                if (isRedirect != null && isRedirect.intValue() == 1) {
                    jsonObject.put("is_redirect", 1);
                    jsonObject.put("is_ies_router", this.extras.get("EnableIesRouteExperiment"));
                    return jsonObject;
                }
            }
            return jsonObject;
        }
        return jsonObject;
    }
}
