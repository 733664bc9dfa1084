/*
 * Adds request headers to the engine for each playback through engine.LIILZZLLZL(name, value).
 * When the quality-header flag is on, it sends x-tt-qi as "networkType,1,bitrate". It adds a
 * speed-test interval header from PlayerConfig and a preload-reuse header when requested. When
 * set_cookie_token is true, it adds a cookie and extra headers from the config's HeaderProvider,
 * or else from its PlayerHeaderHolder.
 */
package app.core;

import android.text.TextUtils;

import com.ss.ttvideoengine.TTVideoEngine;

import java.util.Iterator;
import java.util.Map;

public final class NetworkHeaderApplier extends BasePlayerComponent {
    public NetworkHeaderApplier(ComponentContext componentContext) {
        super(componentContext);
    }

    @Override
    public final void applyPlayParams(Map<String, Object> config) {

        TTVideoEngine engine = context.getEngine();
        if (engine == null) {
            return;
        }
        if (((Boolean) PlayerFeatureFlags.qualityHeaderEnabled.getValue()).booleanValue()) {
            int bitrate;
            // When present, bitrate must be an Integer. It is capped at 100000000 but not floored,
            // and defaults to 0; for example 150000000 becomes 100000000.
            if (config.get("bitrate") != null) {
                bitrate = (int) ((Integer) config.get("bitrate"));
                if (bitrate > 100000000) {
                    bitrate = 100000000;
                }
            } else {
                bitrate = 0;
            }


            int networkType;
            String networkFlag = AppContextHolder.getNetworkService().getNetworkType();
            networkType = 0;
            if (!TextUtils.isEmpty(networkFlag)) {

                // Unknown or empty network names stay 0, and mobile maps to 99. For example, wifi
                // with bitrate 800000 gives the value 1,1,800000.
                switch (networkFlag) {
                    case "wifi":
                        networkType = 1;
                        break;
                    case "2g":
                        networkType = 2;
                        break;
                    case "3g":
                        networkType = 3;
                        break;
                    case "mobile":
                        networkType = 99;
                        break;
                    case "4g":
                        networkType = 4;
                        break;
                    case "5g":
                        networkType = 5;
                        break;
                    default:
                        break;
                }
            }

            engine.LIILZZLLZL("x-tt-qi", networkType + ",1," + bitrate);
        }
        PlayerConfig config2 = context.getPlayerConfig();
        // Only a positive interval is sent, written as its decimal string.
        if (config2 != null && config2.speedTestTimeInterval > 0) {
            engine.LIILZZLLZL("X-SpeedTest-TimeInternal", "" + config2.speedTestTimeInterval);
        }

        // Sent only when the config holds a Boolean true.
        if (config.get("preload_socket_reuse") != null && config.get("preload_socket_reuse") instanceof Boolean && (boolean) ((Boolean) config.get("preload_socket_reuse"))) {
            engine.LIILZZLLZL("X-Preload-Reuse", String.valueOf(1));
        }
        PlayerConfig config5 = context.getPlayerConfig();
        // Cookie work needs a non-null PlayerConfig, and set_cookie_token must be a Boolean when
        // present.
        if (config5 != null && config.get("set_cookie_token") != null && (boolean) ((Boolean) config.get("set_cookie_token"))) {
            String cookie = "";
            PlayerHeaderHolder holder = config5.headerHolder;
            HeaderProvider headerProvider = config5.headerProvider;
            Map<String, String> headers;
            // The provider takes precedence. When it is set the holder is ignored, even if the
            // provider returns an empty url or no headers.
            if (headerProvider != null) {
                cookie = headerProvider.getUrl();
                headers = headerProvider.getHeaders();
                if (headers != null) {
                    headers.toString();
                }
            } else if (holder != null) {
                cookie = holder.cookie;
                headers = holder.headers;
                if (headers != null) {
                    headers.toString();
                }
            } else {
                headers = null;
            }
            // An empty cookie is not sent. Each map entry then becomes one header call, in the
            // map's iteration order.
            if (!TextUtils.isEmpty(cookie)) {
                engine.LIILZZLLZL("cookie", cookie);
            }
            if (headers != null && headers.size() > 0) {
                Iterator<String> it = headers.keySet().iterator();
                while (it.hasNext()) {
                    String next = (String) it.next();
                    engine.LIILZZLLZL(next, headers.get(next));
                }
            }
        }
    }
}
