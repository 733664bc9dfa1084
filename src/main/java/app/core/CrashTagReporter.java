/*
 * Holds the latest non-blank schema, url, bid and pid in static volatile fields and pushes all
 * four to Npth as crash tags on every setLastValues call. Class initialization registers a user
 * data provider for all crash types and limits both live-identifier reason arrays to 20 entries.
 * report only queues a UrlReportTask on another thread, which parses the schema and ends by
 * calling setLastValues.
 */
package app.core;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.Npth;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

/**
 * Keeps the last non-blank page url, schema, bid and pid and attaches them
 * to crash reports as tags.
 */
public final class CrashTagReporter {
    public static final CrashTagReporter INSTANCE = new CrashTagReporter();

    public static volatile String lastUrl = "";
    public static volatile String lastSchema = "";
    public static volatile String lastBid = "";
    public static volatile String lastPid = "";

    static {
        // A failed registration is swallowed so initialization continues; the limit calls below
        // sit outside the try.
        try {
            Npth.addAttachUserData(
                    CrashUserDataProvider.INSTANCE,
                    CrashType.ALL
            );
        } catch (Throwable ignored) {
        }
        Npth.setCustomCrashReasonArrayLimit("alive_web_identifier", 20);
        Npth.setCustomCrashReasonArrayLimit("alive_lynx_identifier", 20);
    }

    public static void setLastValues(final String schema, final String url,
                              final String bid, final String pid) {
        // Null or blank arguments keep the earlier value, so each tag shows the last good one.
        if (url != null && !StringsKt.isBlank(url)) {
            CrashTagReporter.lastUrl = url;
        }
        if (schema != null && !StringsKt.isBlank(schema)) {
            CrashTagReporter.lastSchema = schema;
        }
        if (bid != null && !StringsKt.isBlank(bid)) {
            CrashTagReporter.lastBid = bid;
        }
        if (pid != null && !StringsKt.isBlank(pid)) {
            CrashTagReporter.lastPid = pid;
        }
        Map tags = new HashMap<>();
        tags.put("last_bdhm_url", UriUtils.toTagValue(lastUrl));
        tags.put("last_bdhm_schema", lastSchema);
        tags.put("last_bdhm_bid", lastBid);
        tags.put("last_bdhm_pid", lastPid);
        Npth.addTags(tags);
    }

    public static void report(final String url, final BidEngine mode, final List list) {
        ThreadUtils.executeAsync(new UrlReportTask(url, mode, list));
    }
}
