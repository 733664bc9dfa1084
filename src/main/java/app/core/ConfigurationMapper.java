/*
 * Copies a network configuration response into a ConfigPayload; SignatureType.valueOf throws
 * IllegalArgumentException when the type string names no constant.
 */
package app.core;

import ttp.orbu.sdk.network.model.ConfigurationResponse;

public final class ConfigurationMapper {

    public static final ConfigPayload toSignedConfig(ConfigurationResponse r) {
        return new ConfigPayload(r.payload, r.signature, SignatureType.valueOf(r.type), r.version, r.keyId, r.keyVersionId);
    }
}
