/*
 * Converts between ParamKey masks and query parameters. fieldsForMask decodes an int mask into
 * keys, and buildParams maps those keys to a string map keyed by each ParamKey's bitMask written
 * in decimal.
 */
package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class QueryParamBuilder {
    /**
     * Keys come back in enum declaration order. Mask 6 gives [DeviceId, Region], mask 0 gives an
     * empty list, and bits above 2048 are ignored.
     */
    public final List<ParamKey> fieldsForMask(int mask) {
        ParamKey[] paramKeyArrValues = ParamKey.values();
        List<ParamKey> arrayList = new ArrayList<>();
        for (ParamKey paramKey : paramKeyArrValues) {
            if ((paramKey.bitMask & mask) != 0) {
                arrayList.add(paramKey);
            }
        }
        return arrayList;
    }

    /**
     * The LinkedHashMap keeps the list's order, and a key listed twice overwrites its earlier
     * value. Each supplier runs only when its key is listed. For example, [UserId, OsVersion] with
     * userId "u1" gives {"1"="u1", "512"=OsVersionInfo.osVersion}.
     */
    public final Map<String, String> buildParams(List<? extends ParamKey> $this$associate, TtpUser session, Function0<String> orbcodeHash, Function0<String> configHash, Function0<String> appVersion, Function0<String> extraInfo, Function0<String> activationData) {
        String key;
        String value;
        Map<String, String> map = new LinkedHashMap<>();
        for (ParamKey paramKey : $this$associate) {
            key = String.valueOf(paramKey.bitMask);
            switch (paramKey) {
                case UserId:
                    // Session fields are skipped when there is no session or the field is null, so
                    // that key is simply absent.
                    if (session != null) {
                        value = session.userId;
                        if (value != null) {
                            map.put(key, value);
                        }
                    }
                    break;
                case DeviceId:
                    if (session != null) {
                        value = session.deviceId;
                        if (value != null) {
                            map.put(key, value);
                        }
                    }
                    break;
                case Region:
                    if (session != null) {
                        value = session.region;
                        if (value != null) {
                            map.put(key, value);
                        }
                    }
                    break;
                case ConfigVersion:
                    // Supplier results are stored as returned, without the null check the session
                    // fields get.
                    map.put(key, configHash.invoke());
                    break;
                case OrbuHash:
                    map.put(key, orbcodeHash.invoke());
                    break;
                case ExtraInfo:
                    map.put(key, extraInfo.invoke());
                    break;
                case Activation:
                    map.put(key, activationData.invoke());
                    break;
                case AppVersion:
                    map.put(key, appVersion.invoke());
                    break;
                case ClientId:
                    // ClientId needs only a session; the PayloadValue result is stored without a
                    // null check.
                    if (session != null) {
                        value = new PayloadValue(session).value;
                        map.put(key, value);
                    }
                    break;
                case OsVersion:
                    map.put(key, OsVersionInfo.osVersion);
                    break;
                case Platform:
                    map.put(key, PlatformInfo.platform);
                    break;
                case TtpVersion:
                    map.put(key, TtpVersionInfo.ttpVersion);
                    break;
            }
        }
        return map;
    }

}
