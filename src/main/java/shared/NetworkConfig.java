package shared;

/**
 * Lighten's network settings of the image pipeline (LightenConfig.getNetworkConfig); the disk caches'
 * error logger reports under them.
 */
public class NetworkConfig {
}
