/*
 * Final class with no fields, methods or declared constructors.
 */
package com.bytedance.hybrid.spark.roma;

public final class RomaGeckoService {
}
