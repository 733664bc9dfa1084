/*
 * Presents an EnvironmentProvider as SIM and network information by delegation. Three methods read
 * provider calls with different names: the SIM operator name comes from getRegionCode, the network
 * region from getChannel, and the carrier state from getCountryInfo.
 */
package app.core;

import android.util.Pair;

public final class TelephonyInfoAdapter extends SimInfo2 {
    public final EnvironmentProvider telephony;

    public TelephonyInfoAdapter(EnvironmentProvider telephony) {
        this.telephony = telephony;
    }

    @Override
    public final String getCountry() {
        return telephony.getCountry();
    }

    @Override
    public final String getSimOperatorName() {
        return telephony.getRegionCode();
    }

    @Override
    public final String getNetworkOperator() {
        return telephony.getNetworkOperator();
    }

    @Override
    public final String getNetworkRegion() {
        return telephony.getChannel();
    }

    @Override
    public final Pair<String, Boolean> getCarrierState() {
        return telephony.getCountryInfo();
    }
}
