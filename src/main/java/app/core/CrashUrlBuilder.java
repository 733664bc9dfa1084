/*
 * Builds crash upload URLs. getCrashUrl picks a base URL by crash type from
 * AppContextHolder2.uploadUrls. When extra JSON is given, appendCommonParams merges it over fixed
 * defaults, and appendParams encodes the pairs as a query string. appendParam adds one pair at a
 * time and is what buildCommonUrl chains. appendQuery appends an already-built query string as it
 * is. Names and values are URL-encoded as UTF-8, and a failure while appending returns the input
 * URL unchanged.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.general.RomInfo;

import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public final class CrashUrlBuilder {

    /**
     * Adds the common parameters in a fixed order. A null did or token is left out.
     */
    public static String buildCommonUrl( int aid, String base, String did, long fragment, String token) {
        // For example, base "/u" with aid 1, did null, fragment 7 and token "1.0" gives
        // "/u?aid=1&os=Android&update_version_code=7&channel=unknown&app_version=1.0&sdk_version="
        // followed by SdkInfo.VERSION.
        String url = base;
        url = appendParam(url, "aid", String.valueOf(aid));
        url = appendParam(url, "device_id", did);
        url = appendParam(url, "os", "Android");
        url = appendParam(url, "update_version_code", String.valueOf(fragment));
        url = appendParam(url, "channel", "unknown");
        url = appendParam(url, "app_version", token);
        url = appendParam(url, "sdk_version", SdkInfo.VERSION);
        return url;
    }
    public static String appendParam(String url, String name, String value) {
        // An empty url or name, or a null value, returns url unchanged. An empty value is still
        // added, as "name=".
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name) || value == null){
            return url;
        }

        StringBuilder sb = new StringBuilder(url);
        // A "?" is added only when the url has none. The "&" is skipped only right after a "?", so
        // "/u?a=1" plus b "x y" becomes "/u?a=1&b=x+y".
        if (!url.contains("?")) {
            sb.append("?");
        }

        try {
            if (!sb.toString().endsWith("?")) {
                sb.append("&");
            }
            sb.append(URLEncoder.encode(name, "UTF-8")).append("=").
                    append(URLEncoder.encode(value, "UTF-8"));
            // url is reassigned only after the whole pair is appended, so a failure leaves the
            // input value.
            url = sb.toString();
        }catch (Exception e){
        }

        return url;
    }

    public static String appendParams(String url, Map params) {
        // A url made only of digits is returned without parameters.
        if(TextUtils.isDigitsOnly(url)){
            return url;
        }

        if (params.isEmpty()) {
            return url;
        }

        StringBuilder sb = new StringBuilder(url);
        if (!url.contains("?")) {
            sb.append("?");
        }

        try {
            // For example, {"aid":"1","x":null} on "/u" gives "/u?aid=1". If every value is null,
            // the result ends with "?", as in "/u?".
            for (Object o : params.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                // Null values are skipped and add no separator.
                if (entry.getValue() == null) {
                    continue;
                }

                if (!sb.toString().endsWith("?")) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(entry.getKey().toString(), "UTF-8"));
                sb.append("=");
                sb.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
            }
            // A failure part-way through drops every pair, because url still holds the input.
            url = sb.toString();
        } catch (Exception e) {

        }

        return url;
    }

    /**
     * Only the seven listed names are sent. JSON values override the defaults for those names, and
     * any other JSON keys are ignored. Output order follows HashMap iteration.
     */
    public static String appendCommonParams(String url, JSONObject jsonObject) {
        HashMap<String, Object> commonParams = new HashMap<String, Object>();
        if (jsonObject != null) {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // opt returns JSONObject.NULL for a JSON null, and that is not Java null, so the
                // value is sent as the text "null" rather than the default.
                Object value = jsonObject.opt(key);
                commonParams.put(key, value);
            }
        }

        // Name and default pairs: the array length must stay even.
        String[] defaultValues = {
                "aid", "4444",
                "os", "Android",
                "update_version_code", "000000",
                "channel", "unknown",
                "app_version", "0.0.0",
                "sdk_version", SdkInfo.VERSION,
                "device_id",getDeviceId(MonitorConfig2.getInstance())
        };
        // getDeviceId runs while the array is built, on every call, even when the JSON already has
        // a device_id.
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < defaultValues.length; i += 2) {
            String key = defaultValues[i];
            Object value = commonParams.get(key);
            // For example, JSON {"aid":13,"foo":"x"} gives aid "13", drops foo, and takes the
            // other six values from the defaults.
            params.put(key, value == null ? defaultValues[i + 1] : String.valueOf(value));
        }

        return appendParams(url, params);
    }
    /**
     * With a config, the id comes from the rom info built once on it. Without one, each call
     * returns a new random UUID.
     */
    private static String getDeviceId(MonitorConfig2 config) {
        if (config != null){
            // the rom info is created once and kept on the config
            if (config.romInfo == null) {
                synchronized (config) {
                    if (config.romInfo == null) {
                        config.romInfo = RomInfo.get(config.context);
                    }
                }
            }
            return config.romInfo.mRandomDeviceId;
        }
        // The fixed fallback is returned only when randomUUID throws or gives an empty string.
        String tmpRandom = "0000-1111-2222-3333-4444";
        try {
            tmpRandom = UUID.randomUUID().toString();
            if (TextUtils.isEmpty(tmpRandom)) {
                tmpRandom = "0000-1111-2222-3333-4444";
            }
        } catch (Throwable e) {
            tmpRandom = "0000-1111-2222-3333-4444";
        }
        return tmpRandom;
    }

    /**
     * NATIVE and ASAN use nativeUrl, LAUNCH uses launchUrl, COREDUMP uses coredumpUrl and
     * NATIVE_CUSTOMIZE uses customNativeUrl. Every other type uses crashUrl. Common parameters are
     * added only for a non-empty extraMessage.
     */
    public static String getCrashUrl(CrashType crashType, JSONObject extraMessage) {
        String url;
        // ANR, JAVA and DART are listed separately but get the same crashUrl as the final else
        // branch.
        if (crashType == CrashType.NATIVE) {
            url = AppContextHolder2.uploadUrls.nativeUrl;
        } else if (crashType == CrashType.ANR) {
            url = AppContextHolder2.uploadUrls.crashUrl;
        } else if (crashType == CrashType.JAVA) {
            url = AppContextHolder2.uploadUrls.crashUrl;
        } else if (crashType == CrashType.DART) {
            url = AppContextHolder2.uploadUrls.crashUrl;
        }else if (crashType == CrashType.LAUNCH) {
            url = AppContextHolder2.uploadUrls.launchUrl;
        } else if (crashType == CrashType.ASAN) {
            url = AppContextHolder2.uploadUrls.nativeUrl;
        } else if (crashType == CrashType.COREDUMP) {
            url = AppContextHolder2.uploadUrls.coredumpUrl;
        } else if(crashType == CrashType.NATIVE_CUSTOMIZE){
            url = AppContextHolder2.uploadUrls.customNativeUrl;
        }else {
            url = AppContextHolder2.uploadUrls.crashUrl;
        }

        if(!JsonUtils2.isEmpty(extraMessage)){
            url = appendCommonParams(url, extraMessage);
        }

        return url;
    }

    public static String appendQuery(String urlStr, String queryStr){
        try {
            URL url = new URL(urlStr);
            // A URL ending in a bare "?" has an empty query, so no second "?" is added.
            if(TextUtils.isEmpty(url.getQuery())){
                if (!urlStr.endsWith("?")) {
                    urlStr += "?";
                }
            }else{
                if(!urlStr.endsWith("&")){
                    urlStr += "&";
                }
            }
            // queryStr is appended as given, with no encoding.
            return urlStr+queryStr;
        } catch (Throwable e) {
            return urlStr;
        }
    }

}
