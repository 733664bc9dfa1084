// Stand-in for ByteDance's region SDK SIM reader: the SIM slots the telephony service reports.
package app.core;

import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public final class SimInfoReader {
    /** Every active subscription (needs READ_PHONE_STATE; none without it). */
    public static List<SimSlotInfo> readAll(TelephonyManager telephony) {
        List<SimSlotInfo> result = new ArrayList<>();
        int defaultId = SubscriptionManager.getDefaultSubscriptionId();
        try {
            SubscriptionManager manager = (SubscriptionManager) AppContextManager.application
                    .getSystemService("telephony_subscription_service");
            List<SubscriptionInfo> infos = manager != null ? manager.getActiveSubscriptionInfoList() : null;
            if (infos != null) {
                for (SubscriptionInfo info : infos) {
                    TelephonyManager slot = telephony.createForSubscriptionId(info.getSubscriptionId());
                    result.add(new SimSlotInfo(info.getSimSlotIndex(), slot.getSimCarrierId(),
                            String.valueOf(info.getCarrierName()), slot.getSimOperator(), info.getCountryIso(),
                            info.getSubscriptionId() == defaultId));
                }
            }
        } catch (SecurityException e) {
            // no phone-state permission: no SIM list
        }
        return result;
    }

    /** The default SIM; tags names the slot ("default"). */
    public static SimSlotInfo read(TelephonyManager telephony, List<String> tags) {
        return new SimSlotInfo(0, telephony.getSimCarrierId(), String.valueOf(telephony.getSimCarrierIdName()),
                telephony.getSimOperator(), telephony.getSimCountryIso(), tags.contains("default"));
    }
}
