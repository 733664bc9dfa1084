/*
 * Returns the GeckoValidation settings from the static OrbucodeConfig configuration after first
 * calling getNetwork on the shared store, and throws NullPointerException when that configuration
 * field is null.
 */
package app.core;

import ttp.orbu.sdk.configuration.model.GeckoValidation;

public final class GeckoValidationProvider {
    public static final GeckoValidation getGeckoValidation() {
        AppContainer.INSTANCE.getStore().getNetwork();
        new OrbucodeConfig();
        GeneralConfig config = OrbucodeConfig.configuration;
        if (config == null) {
            throw new NullPointerException();
        }
        return config.geckoValidation;
    }
}
