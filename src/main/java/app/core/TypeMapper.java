/*
 * Converts a ConfigSource4 to its SignedArtifactType. Only CONFIG and GECKO have counterparts, and
 * every other constant throws.
 */
package app.core;

import java.security.InvalidParameterException;

public final class TypeMapper {
    public static final SignedArtifactType mapType(ConfigSource4 configSource4) {
        // A null argument throws NullPointerException here, as with any switch on an enum.
        switch (configSource4) {
            case CONFIG:
                return SignedArtifactType.CONFIG;
            case GECKO:
                return SignedArtifactType.GECKO;
            case SIGNING_KEY_REGISTRY:
                // SIGNING_KEY_REGISTRY has no SignedArtifactType counterpart and is rejected.
                throw new InvalidParameterException("");
            // Reached only by enum constants that are not listed above.
            default:
                throw new UnknownLazyModeException();
        }
    }
}
