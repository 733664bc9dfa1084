/*
 * Describes a bit rate paired with upper and lower network bounds.
 */
package app.core;

public interface BitRateRange {

    int getNetworkUpper();

    int getNetworkLower();

    int getBitRate();
}
