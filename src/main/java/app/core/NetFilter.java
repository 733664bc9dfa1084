/*
 * Network filters whose bitmask values are distinct single bits, so several can be OR-combined;
 * NET_ALL is 0.
 */
package app.core;

public enum NetFilter {
  NET_ALL(0),
  NET_WIFI(1),
  NET_2G(2),
  NET_3G(4),
  NET_4G(8),
  NET_5G(16),
  NET_ETHERNET(32),
  NET_BLUETOOTH(64),
  NET_UNKNOWN(128),
  NET_NONE(256);

  public final int bitmask;

  NetFilter(int i) {
    this.bitmask = i;
  }
}
