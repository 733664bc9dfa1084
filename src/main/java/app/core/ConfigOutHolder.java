/*
 * Exposes one config-out service held in a LazyValue5: the static block records a single property
 * descriptor built from a lookup bound to this class, then wraps ConfigOutServiceInitializer, and
 * getConfigOutService reads and casts that lazy value.
 */
package app.core;

import com.bytedance.lighten.core.config.ILightenConfigOutService;

public final class ConfigOutHolder {
    public static final PropertyHandle[] propertySpecs;
    public static final LazyValue5 lazyConfigOutService;

    static {
        PropertyHandle[] properties = new PropertyHandle[1];
        LightenConfigLookup lightenConfigLookup = new LightenConfigLookup(ConfigOutHolder.class);
        properties[0] = new LightenConfigOutServiceProperty(lightenConfigLookup);
        propertySpecs = properties;
        lazyConfigOutService = LazyFactory.lazy(new ConfigOutServiceInitializer());
    }

    public static final ILightenConfigOutService getConfigOutService() {
        return (ILightenConfigOutService) lazyConfigOutService.getValue();
    }
}
