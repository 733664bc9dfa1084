/*
 * Turns the tnc_config object of a fetched config into a new ProbeConfig, installs it on the
 * ProcessSwitch singleton, and pushes the host_replace_map pairs to URLDispatcher. A missing
 * tnc_config resets both: processor.config gets a default ProbeConfig and the replace map is set
 * to null. A parsing exception is swallowed, and the app provider, when present, is then told the
 * source in either case.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.cronet.ICronetAppProvider;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLDispatcher;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ParseTncConfigTask extends ExecutorTask {
    public final TncConfigUpdater fetcher;
    public final JSONObject tncConfig;
    public final String source;

    public ParseTncConfigTask(TncConfigUpdater f, JSONObject tnc, String s) {
        super(null);
        fetcher = f;
        tncConfig = tnc;
        source = s;
    }

    @Override
    public final void run() {
        ProcessSwitch processor = ProcessSwitch.getInstance(fetcher.context);
        JSONObject tnc = tncConfig;
        try {
            JSONObject ttnetConf = tnc.optJSONObject("tnc_config");
            if (ttnetConf == null) {
                processor.config = new ProbeConfig();
                URLDispatcher.inst().updateHostReplaceMap(null);
            } else {
                ProbeConfig conf = new ProbeConfig();
                // optInt returns -1 when the key is absent or not numeric, so only values of 0 or
                // more change the default. 1 enables, and any other non-negative value, such as 2,
                // disables.
                int enabled = ttnetConf.optInt("local_enable", -1);
                if (enabled >= 0) {
                    conf.localEnable.set(enabled == 1);
                }
                int probeEnabled = ttnetConf.optInt("probe_enable", -1);
                if (probeEnabled >= 0) {
                    conf.probeEnable.set(probeEnabled == 1);
                }
                JSONArray forHost = ttnetConf.optJSONArray("local_host_filter");
                if (forHost != null && forHost.length() > 0) {
                    for (int i = 0; i < forHost.length(); ++i) {
                        String host = forHost.getString(i);
                        // Each non-empty host becomes a key with value 0, and duplicate hosts
                        // collapse into one entry.
                        if (!TextUtils.isEmpty(host)) {
                            conf.localHostFilter.put(host, 0);
                        }
                    }
                }
                JSONObject hostReplace = ttnetConf.optJSONObject("host_replace_map");
                // The map is built even without host_replace_map, so URLDispatcher then receives
                // an empty map, unlike the null passed when tnc_config itself is missing.
                Map<String, String> resultMap = new HashMap<>();
                if (hostReplace != null && hostReplace.length() > 0) {
                    Iterator<String> names = hostReplace.keys();
                    while (names.hasNext()) {
                        String name = names.next();
                        if (!TextUtils.isEmpty(name)) {
                            String value = hostReplace.getString(name);
                            // Only pairs whose key and value are both non-empty are kept.
                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                                resultMap.put(name, value);
                            }
                        }
                    }
                }
                URLDispatcher.inst().updateHostReplaceMap(resultMap);
                ProcessSwitch.parseCounter("req_to_cnt", conf.reqToCnt, ttnetConf);
                ProcessSwitch.parseCounter("req_to_api_cnt", conf.reqToApiCnt, ttnetConf);
                ProcessSwitch.parseCounter("req_to_ip_cnt", conf.reqToIpCnt, ttnetConf);
                ProcessSwitch.parseCounter("req_err_cnt", conf.reqErrCnt, ttnetConf);
                ProcessSwitch.parseCounter("req_err_api_cnt", conf.reqErrApiCnt, ttnetConf);
                ProcessSwitch.parseCounter("req_err_ip_cnt", conf.reqErrIpCnt, ttnetConf);
                ProcessSwitch.parseCounter("update_interval", conf.updateInterval, ttnetConf);
                ProcessSwitch.parseCounter("update_random_range", conf.updateRandomRange, ttnetConf);
                // optString yields an empty string, not null, when http_code_black is absent.
                conf.httpCodeBlack = ttnetConf.optString("http_code_black");
                // Assigned only after every field is filled, so an exception earlier in parsing
                // leaves the previous processor.config in place.
                processor.config = conf;
            }
        } catch (Throwable t) {
        }
        // Runs after the try block whether or not parsing succeeded.
        ICronetAppProvider provider = ((AppConfig) NetworkStackState.appConfig).appProvider;
        if (provider != null) {
            provider.onServerConfigUpdated(source);
        }
    }
}
