/*
 * The constant's name is used exactly as written; renaming it changes what Enum.name and valueOf
 * see.
 */
package X;

/**
 * Channel a Spark security event travels on.
 */
public enum SecurityChannel {
    SparkSecuritySolutionChannelNetworkReousrce
}
