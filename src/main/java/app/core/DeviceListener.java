/*
 * Supplies channel, country, operator and region values, including the id pair cached by
 * DeviceIdentityCache.
 */
package app.core;

import android.util.Pair;

public interface DeviceListener {
    String getChannel();

    Pair<String, Boolean> getCountryInfo();

    String getCountry();

    String getNetworkOperator();

    String getRegionCode();
}
