/*
 * Network interceptor that adds client query parameters from a ConfigurationParams object to each
 * request, sends it, and inspects the response. On a 4xx status it finds the configuration server
 * entry in the general config. It then stores a copy of the cached configuration server config
 * with only the base URL replaced. The response is returned whether or not that update happens.
 */
package app.core;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import ttpobfuscated.BaseInterceptor;

public final class ServerConfigRetryInterceptor extends BaseInterceptor {
    public final ConfigurationParams config;
    public final ServerConfigStore cacheSession;

    @Override
    public Response4 intercept(Chain chain) {
        ConfigurationParams params = config;
        DnsResultHolder request = chain.request();
        AddressBuilder builder = request.address.toBuilder();
        builder.addParam("app_version", params.appVersion);
        builder.addParam("platform", params.platform);
        builder.addParam("os_version", params.osVersion);
        builder.addParam("ttp_version", params.ttpVersion);
        builder.addParam("current_version", params.currentVersion);
        Function0<String> experimentGroupProvider = params.experimentGroup;
        if (experimentGroupProvider != null) {
            String experimentGroup = experimentGroupProvider.invoke();
            // Unlike ServerConfigInterceptor, the experiment group is sent untrimmed; trimming
            // only decides whether it counts as blank.
            if (experimentGroup != null && StringsKt.trim(experimentGroup).toString().length() > 0) {
                builder.addParam("experiment_group", experimentGroup);
            }
        }
        Address address = builder.build();
        RequestBuilder6 requestBuilder = new RequestBuilder6(request);
        requestBuilder.setAddress(address);
        DnsResultHolder newRequest = requestBuilder.build();
        LogUtils.logWarn(TaggedLogger.DEFAULT, "ServerConfigInterceptor - request: " + newRequest, null, null, 6, null);
        Response4 response = chain.proceed(newRequest);
        int statusCode = response.statusCode;
        // Covers 400 through 499 inclusive, so 404 enters this branch and 500 does not.
        if (400 <= statusCode && statusCode < 500) {
            // On a client error, store the configuration server's base URL from the general config
            Object candidate = ValidationConfigs.INSTANCE.getConfig(ArtefactTypeConfig.configKey);
            // A missing config, or one of another type, leaves the cache untouched.
            GeneralConfig generalConfig = candidate instanceof GeneralConfig ? (GeneralConfig) candidate : null;
            if (generalConfig != null) {
                // Linear search for the first entry named CONFIGURATION. When none matches,
                // candidate ends as null, which skips the store.
                Iterator<?> it = generalConfig.serverConfigs.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = it.next();
                    if (((ServerConfig) candidate).name == ServerName.CONFIGURATION) {
                        break;
                    }
                }
                ServerConfig serverConfig = (ServerConfig) candidate;
                if (serverConfig != null) {
                    // find must return an entry here, because its fields are read without a null
                    // check. Every field except baseUrl is copied from that cached entry, so the
                    // timeout, payload limit, defer interval and API version parameter stay as
                    // they were.
                    ServerConfig currentConfig = cacheSession.find(ServerName.CONFIGURATION);
                    cacheSession.store(new ServerConfig(currentConfig.name, serverConfig.baseUrl, currentConfig.timeoutInMs, currentConfig.maxPayloadSizeInBytes, currentConfig.serviceDeferIntervalInSeconds, currentConfig.apiVersionPathParameter));
                }
            }
        }
        return response;
    }

    public ServerConfigRetryInterceptor(ConfigurationParams config, ServerConfigStore cacheSession) {
        this.config = config;
        this.cacheSession = cacheSession;
    }
}
