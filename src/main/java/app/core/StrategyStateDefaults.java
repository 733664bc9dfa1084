/*
 * Static fallbacks that take an IStrategyStateSupplier but never read it. The score is the
 * constant -1, the plain string lookup yields an empty string, and the two value lookups return
 * labelValue. Callers therefore get the same answer for every key.
 */
package app.core;

import com.bytedance.vcloud.strategy.IStrategyStateSupplier;

public final class StrategyStateDefaults {

  /** Always returns -1. */
  public static double getDefaultScore(IStrategyStateSupplier supplier) {
    return -1.0;
  }

  /** Always returns an empty string. */
  public static String getDefaultString(IStrategyStateSupplier supplier,
                                        String key, String defaultValue, int defaultScore) {
    // Neither defaultValue nor defaultScore affects the result.
    return "";
  }

  /** Returns {@code labelValue} unchanged. */
  public static String getStringValueOrDefault(IStrategyStateSupplier supplier,
                                               String key, String labelValue,
                                               int defaultScore, Object extra) {
    // The key, defaultScore and extra arguments are not consulted.
    return labelValue;
  }

  /** Returns {@code labelValue} unchanged. */
  public static String getStringValue(IStrategyStateSupplier supplier,
                                      String key, String labelValue,
                                      int defaultScore, Object extra) {
    return labelValue;
  }
}
