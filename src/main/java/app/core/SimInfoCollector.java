/*
 * Reads SIM and operator details from TelephonyManager into SimInfo records. collectSubscriptions
 * finds the default voice, data and SMS subscription IDs and groups the roles that share an ID. It
 * then reads four operator strings per subscription through HeliosApiHook, with each hooked read
 * reported before and after. When no default ID is known, it falls back to collectSimInfo on the
 * given manager, which reads through CertFactory and ApiMonitor instead. On either path, a failure
 * while reading a subscription becomes a missing record rather than an exception.
 */
package app.core;

import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.bytedance.bpea.basics.Cert;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SimInfoCollector {
    public static final SimInfoCollector INSTANCE = new SimInfoCollector();

    /**
     * Returns null unless getSimState returns 5, and also when any of the reads throws.
     */
    public static SimInfo collectSimInfo(TelephonyManager telephonyManager, List<String> list) {
        Object obj;
        if (telephonyManager.getSimState() != 5) {
            return null;
        }
        try {
            String carrierCode = CertFactory.getCarrierCode(telephonyManager);
            String mccMnc = CertFactory.getMccMnc(telephonyManager);
            Cert cert = BpeaCertHolder.carrierCert;
            // The operator name goes through ApiMonitor with the cert from BpeaCertHolder, while
            // the other strings come from CertFactory helpers.
            String carrierName = (String) ApiMonitor.invoke(ApiMonitorKeys.SIM_OPERATOR_NAME, "TelephonyManager_getSimOperatorName", new SimOperatorNameProvider(telephonyManager, cert));
            String networkName = CertFactory.getNetworkName(telephonyManager);
            boolean roaming = telephonyManager.isNetworkRoaming();
            obj = new SimInfo(carrierCode, mccMnc, carrierName, networkName, roaming, list);
        } catch (Throwable throwable) {
            // The failure is kept as a ResultFailure and then mapped to null below, so the caller
            // sees no exception.
            obj = new ResultFailure(throwable);
        }
        if (!(obj instanceof ResultFailure)) {
            return (SimInfo) obj;
        }
        return null;
    }

    // Collects one SimInfo per default voice, data and SMS subscription.
    public static List collectSubscriptions(TelephonyManager telephonyManager) {
        // The voice and data IDs need API 24 and the SMS ID needs API 22. Below those levels, -1
        // marks the ID as unknown, and addSubscription drops it.
        int defaultVoiceSubscriptionId = Build.VERSION.SDK_INT >= 24 ? SubscriptionManager.getDefaultVoiceSubscriptionId() : -1;
        int defaultDataSubscriptionId = Build.VERSION.SDK_INT >= 24 ? SubscriptionManager.getDefaultDataSubscriptionId() : -1;
        int defaultSmsSubscriptionId = Build.VERSION.SDK_INT >= 22 ? SubscriptionManager.getDefaultSmsSubscriptionId() : -1;
        // Keyed by subscription ID in insertion order: voice 1, data 2 and sms 1 give {1: [voice,
        // sms], 2: [data]}, so there is one record per distinct ID.
        LinkedHashMap<Integer, List<String>> linkedHashMap = new LinkedHashMap<>();
        addSubscription(linkedHashMap, defaultVoiceSubscriptionId, "voice");
        addSubscription(linkedHashMap, defaultDataSubscriptionId, "data");
        addSubscription(linkedHashMap, defaultSmsSubscriptionId, "sms");
        // When all three IDs are unknown, one record tagged "default" is read from the given
        // manager.
        if (linkedHashMap.isEmpty()) {
            return ListFactory.toList(collectSimInfo(telephonyManager, Collections.singletonList("default")));
        }
        Set<Map.Entry<Integer, List<String>>> entrySet = linkedHashMap.entrySet();
        ArrayList<SimInfo> simInfos = new ArrayList<>();
        Iterator<Map.Entry<Integer, List<String>>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<String>> entry = iterator.next();
            Integer subscriptionId = entry.getKey();
            List<String> list = entry.getValue();
            TelephonyManager subscriptionTelephonyManager;
            // Below API 24 every ID reuses the given manager, so an SMS-only ID on API 22 or 23
            // reads the details of whatever subscription that manager serves.
            if (Build.VERSION.SDK_INT >= 24) {
                subscriptionTelephonyManager = telephonyManager.createForSubscriptionId(subscriptionId);
            } else {
                subscriptionTelephonyManager = telephonyManager;
            }
            SimInfo simInfo = null;
            // A subscription whose manager reports a sim state other than 5 produces no record.
            if (subscriptionTelephonyManager.getSimState() == 5) {
                try {
                    HeliosApiHook simOperatorHook = new HeliosApiHook();
                    Object[] simOperatorArgs = new Object[0];
                    ExtraInfo simOperatorInfo = new ExtraInfo(false, "()Ljava/lang/String;", "dzBzEgAjS8/YVFkiQFyNN/m6abexR8WXbuK7oK77lcoPOEm9YxGk5qGDsqYVoMQ/hzVu");
                    // Each of the four reads follows one pattern: an intercepting hook supplies
                    // the value and the real getter is skipped; otherwise the getter runs and its
                    // result is reported.
                    Result simOperatorResult = simOperatorHook.preInvoke(100917, "android/telephony/TelephonyManager", "getSimOperator", subscriptionTelephonyManager, simOperatorArgs, "java.lang.String", simOperatorInfo);
                    String simOperator;
                    if (simOperatorResult.intercept) {
                        simOperatorHook.postInvoke(null, 100917, "android/telephony/TelephonyManager", "getSimOperator", subscriptionTelephonyManager, simOperatorArgs, simOperatorInfo, false);
                        simOperator = (String) simOperatorResult.returnValue;
                    } else {
                        simOperator = subscriptionTelephonyManager.getSimOperator();
                        simOperatorHook.postInvoke(simOperator, 100917, "android/telephony/TelephonyManager", "getSimOperator", subscriptionTelephonyManager, simOperatorArgs, simOperatorInfo, true);
                    }
                    // Here, and for the three reads below, a null result, whether from the getter
                    // or from the hook, becomes an empty string, so every SimInfo built in this
                    // loop has non-null operator fields.
                    if (simOperator == null) {
                        simOperator = "";
                    }
                    HeliosApiHook networkOperatorHook = new HeliosApiHook();
                    Object[] networkOperatorArgs = new Object[0];
                    ExtraInfo networkOperatorInfo = new ExtraInfo(false, "()Ljava/lang/String;", "dzBzEgAjS8/YVFkiQFyNN/m6abexR8WXbuK7oK77lcoPOEm9YxGk5qGDsqYVoMQ/hzVu");
                    Result networkOperatorResult = networkOperatorHook.preInvoke(100919, "android/telephony/TelephonyManager", "getNetworkOperator", subscriptionTelephonyManager, networkOperatorArgs, "java.lang.String", networkOperatorInfo);
                    String networkOperator;
                    if (networkOperatorResult.intercept) {
                        networkOperatorHook.postInvoke(null, 100919, "android/telephony/TelephonyManager", "getNetworkOperator", subscriptionTelephonyManager, networkOperatorArgs, networkOperatorInfo, false);
                        networkOperator = (String) networkOperatorResult.returnValue;
                    } else {
                        networkOperator = subscriptionTelephonyManager.getNetworkOperator();
                        networkOperatorHook.postInvoke(networkOperator, 100919, "android/telephony/TelephonyManager", "getNetworkOperator", subscriptionTelephonyManager, networkOperatorArgs, networkOperatorInfo, true);
                    }
                    if (networkOperator == null) {
                        networkOperator = "";
                    }
                    HeliosApiHook simOperatorNameHook = new HeliosApiHook();
                    Object[] simOperatorNameArgs = new Object[0];
                    ExtraInfo simOperatorNameInfo = new ExtraInfo(false, "()Ljava/lang/String;", "dzBzEgAjS8/YVFkiQFyNN/m6abexR8WXbuK7oK77lcoPOEm9YxGk5qGDsqYVoMQ/hzVu");
                    Result simOperatorNameResult = simOperatorNameHook.preInvoke(100918, "android/telephony/TelephonyManager", "getSimOperatorName", subscriptionTelephonyManager, simOperatorNameArgs, "java.lang.String", simOperatorNameInfo);
                    String simOperatorName;
                    if (simOperatorNameResult.intercept) {
                        simOperatorNameHook.postInvoke(null, 100918, "android/telephony/TelephonyManager", "getSimOperatorName", subscriptionTelephonyManager, simOperatorNameArgs, simOperatorNameInfo, false);
                        simOperatorName = (String) simOperatorNameResult.returnValue;
                    } else {
                        simOperatorName = subscriptionTelephonyManager.getSimOperatorName();
                        simOperatorNameHook.postInvoke(simOperatorName, 100918, "android/telephony/TelephonyManager", "getSimOperatorName", subscriptionTelephonyManager, simOperatorNameArgs, simOperatorNameInfo, true);
                    }
                    if (simOperatorName == null) {
                        simOperatorName = "";
                    }
                    HeliosApiHook networkOperatorNameHook = new HeliosApiHook();
                    Object[] networkOperatorNameArgs = new Object[0];
                    ExtraInfo networkOperatorNameInfo = new ExtraInfo(false, "()Ljava/lang/String;", "dzBzEgAjS8/YVFkiQFyNN/m6abexR8WXbuK7oK77lcoPOEm9YxGk5qGDsqYVoMQ/hzVu");
                    Result networkOperatorNameResult = networkOperatorNameHook.preInvoke(100920, "android/telephony/TelephonyManager", "getNetworkOperatorName", subscriptionTelephonyManager, networkOperatorNameArgs, "java.lang.String", networkOperatorNameInfo);
                    String networkOperatorName;
                    if (networkOperatorNameResult.intercept) {
                        networkOperatorNameHook.postInvoke(null, 100920, "android/telephony/TelephonyManager", "getNetworkOperatorName", subscriptionTelephonyManager, networkOperatorNameArgs, networkOperatorNameInfo, false);
                        networkOperatorName = (String) networkOperatorNameResult.returnValue;
                    } else {
                        networkOperatorName = subscriptionTelephonyManager.getNetworkOperatorName();
                        networkOperatorNameHook.postInvoke(networkOperatorName, 100920, "android/telephony/TelephonyManager", "getNetworkOperatorName", subscriptionTelephonyManager, networkOperatorNameArgs, networkOperatorNameInfo, true);
                    }
                    if (networkOperatorName == null) {
                        networkOperatorName = "";
                    }
                    // The arguments follow the SimInfo constructor order: getSimOperator fills
                    // carrierCode, getNetworkOperator fills mccMnc, getSimOperatorName fills
                    // carrierName and getNetworkOperatorName fills networkName.
                    simInfo = new SimInfo(simOperator, networkOperator, simOperatorName, networkOperatorName, subscriptionTelephonyManager.isNetworkRoaming(), list);
                } catch (Throwable throwable) {
                    // This subscription is skipped when its details cannot be read.
                }
            }
            // simInfo stays null when the state check or a read failed, and that subscription is
            // left out.
            if (simInfo != null) {
                simInfos.add(simInfo);
            }
        }
        // The list is empty when no subscription produced a record.
        return simInfos;
    }

    /**
     * Appends a role name to the list for a subscription ID, creating the list on first use; an ID
     * of -1 is ignored.
     */
    public static final void addSubscription(LinkedHashMap<Integer, List<String>> linkedHashMap, int i, String str) {
        if (i == -1) {
            return;
        }
        // A repeated ID adds to its existing list rather than creating a new entry.
        List<String> list = linkedHashMap.get(Integer.valueOf(i));
        if (list == null) {
            list = new ArrayList<>();
            linkedHashMap.put(Integer.valueOf(i), list);
        }
        list.add(str);
    }
}
