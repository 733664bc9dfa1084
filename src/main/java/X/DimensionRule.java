package X;

/**
 * One dimension rule of the player kit's config (ICommonConfig.getDimensionRules). No member of it
 * is read by the files in the build.
 */
public class DimensionRule {
}
