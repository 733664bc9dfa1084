package X;

/**
 * The player kit's config model (ICommonConfig.getConfigModel). No member of it is read by the
 * files in the build.
 */
public class ConfigModel {
}
