/*
 * Ordinals follow declaration order, so CCT is 0, Spark 1 and SparkThird 2; reordering the
 * constants changes the value that is passed.
 */
package X;

/**
 * Runtime a web route opens in; the Spark router passes its ordinal as "web_runtime".
 */
public enum RouterType {
    CCT,
    Spark,
    SparkThird
}
