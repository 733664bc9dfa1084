/*
 * Provides one static helper that reads a video gear's name and bit rate.
 */
package app.core;

/**
 * 帯域のギア名とビットレートを参照するユーティリティ。
 */
public final class BitRateLogger {

  /**
   * 選択された帯域のギア名とビットレートを読み出す。
   *
   * @param gear 対象の帯域
   */
  public static final void printBitRate(final VideoGear gear) {
    gear.getGearName();
    gear.getBitRate();
  }
}
