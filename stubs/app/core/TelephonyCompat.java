// Stand-in for ByteDance's region SDK telephony reads: the SIM operator (MCC+MNC) and the SIM's country.
package app.core;

import android.telephony.TelephonyManager;

public final class TelephonyCompat {
    public static String querySimValue(TelephonyManager telephony) {
        return telephony.getSimOperator();
    }

    public static String querySimDetail(TelephonyManager telephony) {
        return telephony.getSimCountryIso();
    }
}
