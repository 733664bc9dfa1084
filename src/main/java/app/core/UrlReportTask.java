/*
 * Runs on the thread CrashTagReporter.report hands it to. It picks a target url from the schema's
 * url or surl query parameter, looks up the bid and pid across the target and the schema, and
 * stores them with setLastValues. When identifiers are given, it then swaps in the web or lynx
 * identifier list.
 */
package app.core;

import android.net.Uri;

import com.bytedance.crash.Npth;

import java.util.List;

/**
 * Resolves the page url, bid and pid from a schema, records them as crash tags
 * and refreshes the live container identifiers in the crash reason arrays.
 */
public final class UrlReportTask implements Runnable {
    public final String url;
    public final BidEngine mode;
    public final List<String> identifiers;

    public UrlReportTask(final String url, final BidEngine mode, final List<String> identifiers) {
        this.url = url;
        this.mode = mode;
        this.identifiers = identifiers;
    }

    @Override
    public final void run() {
        String targetUrl;
        if (url != null) {
            targetUrl = url;
            Uri u = UriUtils.parse(url);
            String urlParam = UriUtils.getQueryParameter(u, "url");
            // The url parameter wins over surl; with neither, the target stays the schema itself.
            // Example: a schema ending in ?surl=A gives A.
            if (urlParam == null) {
                String surlParam = UriUtils.getQueryParameter(u, "surl");
                if (surlParam != null) {
                    urlParam = surlParam;
                }
            }
            if (urlParam != null) {
                targetUrl = urlParam;
            }
        } else {
            // A null schema gives an empty target, so the search list holds an empty string and
            // null.
            targetUrl = "";
        }
        List<String> searchList = ListFactory.of(new String[]{targetUrl, url});

        String bid = UnifiedBidProvider.INSTANCE.getBid(searchList, mode, false).bid;
        String pid = AppUtils.extractFirstMatch(searchList, PidMatchers.DEFAULT);
        // Without the DECODE_PID flag the pid is passed on exactly as extracted, percent escapes
        // included.
        if (BidConfigKey.DECODE_PID.enabled) {
            pid = Uri.decode(pid);
        }
        // The raw schema goes in as the schema argument and the resolved target as the url,
        // matching the parameter order of setLastValues.
        CrashTagReporter.setLastValues(url, targetUrl, bid, pid);

        if (identifiers == null) {
            return;
        }
        List<String> identifierList = identifiers;
        switch (mode) {
            case WEB: {
                // Removing first makes the array hold only the current identifiers instead of
                // adding to earlier ones.
                Npth.removeCustomCrashReasonArray("alive_web_identifier");
                for (String id : identifierList) {
                    Npth.addCustomCrashReasonArray("alive_web_identifier", id);
                }
                break;
            }
            case LYNX: {
                Npth.removeCustomCrashReasonArray("alive_lynx_identifier");
                for (String id2 : identifierList) {
                    Npth.addCustomCrashReasonArray("alive_lynx_identifier", id2);
                }
                break;
            }
            default:
                break;
        }
    }
}
