/*
 * Attaches per-request timeout settings to a RequestExtra kept in the request's tag before passing
 * the request on. If the tag already carries a nonzero readLimit or readTimeout, the request
 * passes through untouched, so settings made earlier win over these defaults. Otherwise an A/B
 * value and the Cronet config choose between two schemes. One uses fixed socket timeouts that
 * depend on whether the path is a feed path and whether it is peak time. The other copies limits
 * from NetTimeOutExperiment through applyTimeoutConfig, optionally only for listed paths. Either
 * way the filled RequestExtra is written back into request.tag and the same request proceeds.
 */
package com.ss.android.ugc.aweme.net.timeout;

import kotlin.collections.CollectionsKt;
import X.AbTestManager;
import app.core.Response;
import X.CronetConfigProvider;
import app.core.RawRequest;
import app.core.Interceptor;
import X.CronetConfig;
import app.core.RequestExtra;
import app.core.InterceptorChain;
import X.NetPeakTimeConfig;

import java.util.ArrayList;

public final class TTnetTimeoutInterceptor implements Interceptor {

    /**
     * These exact paths are compared with request.getPath(). Both the classic feed and the fyp
     * route it can be switched to are listed, so both get the feed timeouts.
     */
    public final ArrayList<String> feedPaths = CollectionsKt.arrayListOf(new String[]{
            "/aweme/v1/feed/",
            "/lite/v2/feed/fyp/",
            "/lite/v2/following/feed/",
            "/aweme/v2/follow/feed/",
            "/aweme/v1/feed/initial/",
            "/lite/v2/feed/initial/"
    });

    /**
     * Copies the four limit fields from the experiment config onto the extra; the timeout fields
     * are left as they are.
     */
    public static void applyTimeoutConfig(RequestExtra cdnInfo) {
        NetTimeOutExperiment.NetTimeOutConfig config = NetTimeOutExperiment.config;
        cdnInfo.protectLimit = config.protectLimit;
        cdnInfo.connectLimit = config.connectLimit;
        cdnInfo.readLimit = config.readLimit;
        cdnInfo.writeLimit = config.writeLimit;
    }

    @Override
    public final Response<?> intercept(InterceptorChain chain) {
        RawRequest request = chain.request;
        RequestExtra configAttachment;
        Object tag = request.tag;
        // Any tag that is not a RequestExtra, including null, is replaced by a fresh one, and the
        // old tag is lost when the extra is stored back below.
        if (tag == null || !(tag instanceof RequestExtra)) {
            configAttachment = new RequestExtra();
        } else {
            configAttachment = (RequestExtra) tag;
        }
        if (configAttachment.readLimit != 0L || configAttachment.readTimeout != 0L) {
            return chain.proceed(request);
        }
        CronetConfig cronetConfig = CronetConfigProvider.getConfig();
        cronetConfig.getClass();
        AbTestManager.getConfig().getClass();
        int cronetAAB = AbTestManager.getInt(31744, "df_cronet_aab_experiment_ul5", true, 0);
        boolean useCronetConfig = false;
        // useCronetConfig becomes true only when the experiment value is 2 and cronetEnabled is
        // TRUE. Value 3, a null or false flag, or any other value selects the socket-timeout
        // scheme.
        if (cronetAAB != 3) {
            Boolean cronetEnabled = cronetConfig.cronetEnabled;
            if (cronetEnabled != null && ((boolean) cronetEnabled)) {
                AbTestManager.getConfig().getClass();
                if (AbTestManager.getInt(31744, "df_cronet_aab_experiment_ul5", true, 0) == 2) {
                    useCronetConfig = true;
                }
            }
        }
        if (!useCronetConfig) {
            long socketTimeout;
            if (feedPaths.contains(request.getPath())) {
                AbTestManager.getConfig().getClass();
                // Experiment values are in seconds; for example, the default of 15 becomes 15000
                // ms.
                socketTimeout = AbTestManager.getInt(31744, "feed_socket_timeout", true, 15) * 1000L;
                NetPeakTimeConfig.INSTANCE.getClass();
                if (NetPeakTimeConfig.isPeakTime("socket_time_out")) {
                    AbTestManager.getConfig().getClass();
                    // At peak time, the peak value (60 s by default) replaces the feed timeout and
                    // also sets connectTimeout. A value of 0 or less keeps the normal feed timeout
                    // and leaves connectTimeout unset.
                    long socketTimeoutInPeakTime = AbTestManager.getInt(31744, "lite_feed_socket_timeout_in_peak_time", true, 60) * 1000L;
                    if (socketTimeoutInPeakTime > 0L) {
                        configAttachment.connectTimeout = socketTimeoutInPeakTime;
                        socketTimeout = socketTimeoutInPeakTime;
                    }
                }
                // A nonpositive feed timeout, for example an experiment value of 0, leaves the
                // read and write timeouts unset.
                if (socketTimeout > 0L) {
                    configAttachment.readTimeout = socketTimeout;
                    configAttachment.writeTimeout = socketTimeout;
                }
            } else {
                // Non-feed paths get 15 s for connect, read and write, regardless of any
                // experiment.
                configAttachment.connectTimeout = 15000L;
                configAttachment.readTimeout = 15000L;
                configAttachment.writeTimeout = 15000L;
            }
            request.getPath();
            // Storing the extra back is what puts a freshly created RequestExtra on the request
            // that proceeds.
            request.tag = configAttachment;
            return chain.proceed(request);
        }
        AbTestManager.getConfig().getClass();
        AbTestManager.getInt(31744, "cronet_socket_timeout", true, 60);
        NetTimeOutExperiment.NetTimeOutConfig config = NetTimeOutExperiment.config;
        // An empty path list applies the limits to every request. A nonempty list applies them
        // only to exact path matches, and other requests proceed with no limits set.
        if (config.pathList.isEmpty()) {
            applyTimeoutConfig(configAttachment);
        } else if (config.pathList.contains(request.getPath())) {
            applyTimeoutConfig(configAttachment);
        }
        request.getPath();
        request.tag = configAttachment;
        return chain.proceed(request);
    }
}
