package app.core;
import com.ss.android.ugc.aweme.im.activestatus.impl.IMActiveStatusImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.privacy.PrivacySettingsFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.u16.Under16FeatureImpl;
import java.util.Map;
import java.util.Set;

public final class ServiceRegistry4 {

    public final Map<String, ServiceHolder6> holders;

    public final Map<String, Set<Object>> implCache;

    // Names of services already known to have no implementations
    public final Map<String, Integer> lookupMisses;

    public final Object createActiveStatus(Class<?> clazz) {
        // Each case label is a String hashCode of a class name, and both labels lead to the same
        // branch.
        switch (clazz.getName().hashCode()) {
            case 38641185:
            case -1151852540:
                // interface com.ss.android.ugc.aweme.im.saas.api.activestatus.IMSaasActiveStatusApi / com.ss.android.ugc.aweme.im.activestatus.api.service.IMActiveStatusApi
                IMActiveStatusImpl service = new IMActiveStatusImpl();
                // One instance is registered under both interface names, so either name resolves
                // to the same object.
                putInstance(service, "com.ss.android.ugc.aweme.im.activestatus.api.service.IMActiveStatusApi");
                putInstance(service, "com.ss.android.ugc.aweme.im.saas.api.activestatus.IMSaasActiveStatusApi");
                return service;
            // Any other class name yields null and registers nothing.
            default:
                return null;
        }
    }

    public final Object createUnder16Feature(Class<?> clazz) {
        switch (clazz.getName().hashCode()) {
            case 47794300:
            case 1799733143:
                // interface com.ss.android.ugc.aweme.im.saas.api.privacy.IIMSaasUnder16Proxy / com.ss.android.ugc.aweme.im.saas.host.api.feature.u16.Under16Feature
                Under16FeatureImpl service = new Under16FeatureImpl();
                putInstance(service, "com.ss.android.ugc.aweme.im.saas.host.api.feature.u16.Under16Feature");
                putInstance(service, "com.ss.android.ugc.aweme.im.saas.api.privacy.IIMSaasUnder16Proxy");
                return service;
            default:
                return null;
        }
    }

    public final Object createGsonProvider(Class<?> clazz) {
        switch (clazz.getName().hashCode()) {
            case -71707272:
            case 1385201501:
                // interface com.ss.android.ugc.aweme.lite.GsonProvider / com.ss.android.ugc.aweme.utils.GsonProvider
                com.ss.android.ugc.aweme.utils.GsonHolder service = new com.ss.android.ugc.aweme.utils.GsonHolder();
                putInstance(service, "com.ss.android.ugc.aweme.lite.GsonProvider");
                putInstance(service, "com.ss.android.ugc.aweme.utils.GsonProvider");
                return service;
            default:
                return null;
        }
    }

    public final Object createPrivacySettings(Class<?> clazz) {
        switch (clazz.getName().hashCode()) {
            case -1504620320:
            case 1722627611:
                // interface com.ss.android.ugc.aweme.im.saas.api.privacy.IIMSaasPrivacySettings / com.ss.android.ugc.aweme.im.saas.host.api.feature.privacy.PrivacySettingsFeature
                PrivacySettingsFeatureImpl service = new PrivacySettingsFeatureImpl();
                putInstance(service, "com.ss.android.ugc.aweme.im.saas.api.privacy.IIMSaasPrivacySettings");
                putInstance(service, "com.ss.android.ugc.aweme.im.saas.host.api.feature.privacy.PrivacySettingsFeature");
                return service;
            default:
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    public final <T> Set<T> findServices(Class<T> type) {
        String key = type.getName();
        Set<T> cached = (Set<T>) implCache.get(key);
        // A known miss returns null without running the loaders again. Only the presence of the
        // key matters; the stored Integer is never read here.
        if (cached != null || lookupMisses.containsKey(key)) return cached;
        Set<T> services = loadServices(type);
        // Only null falls through to the fallback. A non-null empty set from loadServices is
        // returned as is and is not recorded as a miss.
        if (services == null) {
            services = loadFallbackServices(type);
            if (services == null) {
                // From here on, every call for this name returns null straight away, as long as
                // the entry stays in lookupMisses.
                lookupMisses.put(type.getName(), 1);
                services = null;
            }
        }
        return services;
    }

}
