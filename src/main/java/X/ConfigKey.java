package X;

/**
 * A key the player kit's config is asked by (ICommonConfig.isFeatureEnabled, getSceneName,
 * isRateSelectEnabled). No member of it is read by the files in the build.
 */
public class ConfigKey {
}
