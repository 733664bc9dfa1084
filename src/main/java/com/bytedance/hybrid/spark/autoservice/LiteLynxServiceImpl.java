/*
 * Empty final class holding no state and exposing no methods.
 */
package com.bytedance.hybrid.spark.autoservice;

public final class LiteLynxServiceImpl {
}
