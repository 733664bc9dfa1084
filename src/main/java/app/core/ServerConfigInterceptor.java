/*
 * Network interceptor that rewrites each outgoing request's address to add client query
 * parameters. It adds the app, OS and TTP versions fixed at construction, the platform name, the
 * config version read at call time, and an experiment group when one is present. The rebuilt
 * request is logged at warning level and sent down the chain, and the response is returned
 * unchanged.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import ttpobfuscated.BaseInterceptor;

public final class ServerConfigInterceptor extends BaseInterceptor {

    public final Function0<String> experimentGroupProvider;
    public final String appVersion;
    public final String osVersion;
    public final String ttpVersion;

    /**
     * Reads the version from the statically held general config on every call, so a config change
     * shows up in the next request.
     */
    public final String currentVersion() {
        AppContainer.INSTANCE.getStore().getConfigProvider().getClass();
        new OrbucodeConfigHolder();
        GeneralConfig generalConfig = OrbucodeConfigHolder.config;
        generalConfig.getClass();
        return String.valueOf(generalConfig.version);
    }

    @Override
    public Response4 intercept(Chain chain) {
        DnsResultHolder request = chain.request();
        AddressBuilder builder = request.address.toBuilder();
        builder.addParam("app_version", appVersion);
        builder.addParam("platform", "android");
        builder.addParam("os_version", osVersion);
        builder.addParam("ttp_version", ttpVersion);
        builder.addParam("current_version", currentVersion());
        String experimentGroup = experimentGroupProvider.invoke();
        // A null provider result counts as empty. Blank values are left out, and non-blank ones
        // are trimmed before they are sent.
        if (experimentGroup == null) {
            experimentGroup = "";
        }
        if (!StringsKt.isBlank(experimentGroup)) {
            builder.addParam("experiment_group", StringsKt.trim(experimentGroup).toString());
        }
        Address address = builder.build();
        RequestBuilder6 requestBuilder = new RequestBuilder6(request);
        requestBuilder.setAddress(address);
        DnsResultHolder newRequest = requestBuilder.build();
        LogUtils.logWarn(TaggedLogger.DEFAULT, "ServerConfigInterceptor - request: " + newRequest, null, null, 6, null);
        return chain.proceed(newRequest);
    }

    public ServerConfigInterceptor(String appVersion, Function0<String> experimentGroupProvider, String osVersion, String ttpVersion) {
        this.appVersion = appVersion;
        this.experimentGroupProvider = experimentGroupProvider;
        this.osVersion = osVersion;
        this.ttpVersion = ttpVersion;
    }
}
