/*
 * Enum of three config failure kinds; ordinals follow this declaration order.
 */
package app.core;

public enum ConfigFailureType {
    failToRequestCloudConfig,
    failToDeserializeConfigJson,
    failToUpdateOrbucodeConfig;

}
