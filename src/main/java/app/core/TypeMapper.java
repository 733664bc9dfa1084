package app.core;

import java.security.InvalidParameterException;

public final class TypeMapper {
    public static final ConfigSource5 mapType(ConfigSource4 configSource4) {
        switch (configSource4) {
            case CONFIG:
                return ConfigSource5.CONFIG;
            case GECKO:
                return ConfigSource5.GECKO;
            case SIGNING_KEY_REGISTRY:
                // SIGNING_KEY_REGISTRY has no ConfigSource5 counterpart and is rejected.
                throw new InvalidParameterException("");
            default:
                throw new UnknownLazyModeException();
        }
    }
}
