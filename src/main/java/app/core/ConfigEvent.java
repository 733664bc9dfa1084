package app.core;

/**
 * An event of the cloud-config flow: ConfigUnchanged and ConfigInactive are its shared instances,
 * ConfigUpdated carries the new config.
 */
public abstract class ConfigEvent {
}
