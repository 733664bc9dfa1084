/*
 * Classifies the device's network from ConnectivityManager and TelephonyManager, sending each
 * platform query through a Helios hook that may answer in place of the platform. The shared
 * statics tie the methods together: refreshNetworkType registers one connectivity receiver and
 * seeds networkType once, then getCurrentNetworkType and isNetworkAvailable redetect whenever
 * lastCheckTime is over two seconds old. A NetworkStateMonitor stored in monitor supplies the type
 * in place of detection while its own type is not NONE. isWifiConnected, isConnected,
 * getNetworkTypeName and getDetailedNetworkName query afresh on each call, and buildQueryString is
 * a standalone URL-encoding helper.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Pair;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 判断设备网络可用性、网络类型等信息。
 */
public final class NetworkStateUtils {
    // 网络类型检测回调。
    public static NetworkCallback monitor;
    /**
     * This caches the last detected type. UNKNOWN means nothing has been detected yet, and
     * refreshNetworkType treats it as the trigger for detection.
     */
    public static DetailedNetworkType networkType = DetailedNetworkType.UNKNOWN;
    /**
     * This flag limits the connectivity receiver to a single registration per process.
     */
    public static boolean receiverRegistered = false;
    /**
     * The time of the last detection, in milliseconds. Starting at 0 means the first availability
     * or type check always detects.
     */
    public static long lastCheckTime = 0L;
    /**
     * 刷新设备连接网络的类型，首次调用时注册网络变化广播。
     *
     * @param context 上下文
     */
    public static void refreshNetworkType(Context context) {
        // A monitor value other than NONE wins, and both registration and detection are skipped.
        // Here the monitor must be a NetworkStateMonitor, or the cast throws.
        if (monitor != null && ((NetworkStateMonitor) monitor).networkType != DetailedNetworkType.NONE) {
            // The copied value stays in networkType for later cached reads until a fresh detection
            // replaces it.
            networkType = ((NetworkStateMonitor) monitor).networkType;
            return;
        }

        // The receiver is registered on the application context. A null context skips registration
        // and leaves the flag false, so a later call with a context can still register.
        if (!receiverRegistered && context != null) {
            // One receiver instance hears the connectivity broadcast and both Wi-Fi state
            // broadcasts.
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            // Nothing in this class unregisters the receiver, so it stays registered for as long
            // as the application context lives.
            context.getApplicationContext().registerReceiver(new ConnectivityChangeReceiver(), filter);

            // The flag is set only after registerReceiver returns. If registration throws, the
            // exception reaches the caller uncaught and the flag stays false, so the next call
            // tries again.
            receiverRegistered = true;
        }

        // Only the first detection happens here. Later values come from the 2-second recheck in
        // the callers. With a null context, detection falls back to MOBILE.
        if (networkType == DetailedNetworkType.UNKNOWN) {
            networkType = detectNetworkType(context);
        }
    }

    /**
     * 网络类型转换为简短名称。
     */
    public static String toNetworkTypeName(DetailedNetworkType type) {
        // Types without a branch, such as NONE and UNKNOWN, map to an empty string.
        String name = "";
        // The branches compare enum constants by identity, so a null type matches none of them and
        // also gives an empty string.
        if (type == DetailedNetworkType.WIFI) {
            name = "wifi";
        } else if (type == DetailedNetworkType.WIFI_24GHZ) {
            name = "wifi24ghz";
        } else if (type == DetailedNetworkType.WIFI_5GHZ) {
            name = "wifi5ghz";
        } else if (type == DetailedNetworkType.MOBILE_2G) {
            name = "2g";
        } else if (type == DetailedNetworkType.MOBILE_3G) {
            name = "3g";
        } else if (type == DetailedNetworkType.MOBILE_3G_H) {
            name = "3gh";
        } else if (type == DetailedNetworkType.MOBILE_3G_HP) {
            name = "3ghp";
        } else if (type == DetailedNetworkType.MOBILE_4G) {
            name = "4g";
        } else if (type == DetailedNetworkType.MOBILE_5G) {
            name = "5g";
        } else if (type == DetailedNetworkType.MOBILE) {
            name = "mobile";
        }
        return name;
    }

    /**
     * 普通网络类型
     *
     * @param context 上下文
     * @return 网络类型
     */
    public static DetailedNetworkType detectNetworkType( Context context) {
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // If getSystemService gave null, the hooked lookup below throws and the catch at the
            // end yields MOBILE.
            NetworkInfo networkInfo = NetworkStateUtils.getActiveNetworkInfo(connectivityManager);

            // The test is isAvailable, not isConnected, so a network that can connect but has not
            // yet done so is still classified by its transport.
            if (networkInfo == null || !networkInfo.isAvailable()) {
                return DetailedNetworkType.NONE;

            } else {
                // The transport code comes from the hooked getType, so an intercepting hook
                // decides between the Wi-Fi, mobile and other branches.
                int type = NetworkStateUtils.getNetworkType(networkInfo);
                if (ConnectivityManager.TYPE_WIFI == type) {
                    return DetailedNetworkType.WIFI;
                } else if (ConnectivityManager.TYPE_MOBILE == type) {
                    // The radio is queried only for mobile transport, so a Wi-Fi connection never
                    // reaches TelephonyManager.
                    TelephonyManager telephonyManager =
                            (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // Only LTE maps to 4G and only NR to 5G. The listed 3G-family codes give
                    // MOBILE_3G, and every other code, including 2G radios, gives MOBILE.
                    switch (NetworkStateUtils.getMobileNetworkType(telephonyManager)) {
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            return DetailedNetworkType.MOBILE_3G;
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                            return DetailedNetworkType.MOBILE_3G;
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            return DetailedNetworkType.MOBILE_3G;
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                            return DetailedNetworkType.MOBILE_3G;
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return DetailedNetworkType.MOBILE_3G;
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            return DetailedNetworkType.MOBILE_3G;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            return DetailedNetworkType.MOBILE_3G;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return DetailedNetworkType.MOBILE_4G;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            return DetailedNetworkType.MOBILE_3G;
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            return DetailedNetworkType.MOBILE_3G;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            return DetailedNetworkType.MOBILE_5G;

                        default:
                            return DetailedNetworkType.MOBILE;
                    }
                } else {
                    // Transports other than Wi-Fi and mobile, such as Ethernet, land here and are
                    // reported as MOBILE.
                    return DetailedNetworkType.MOBILE;
                }
            }
        } catch (Throwable e) {
            // A failure, such as a null context, is reported as MOBILE rather than NONE, so
            // isNetworkAvailable then returns true.
            return DetailedNetworkType.MOBILE;
        }
    }

    /**
     * 更详细的网络类型
     *
     * @param context 上下文
     * @return 网络类型
     */
    public static String getDetailedNetworkName(Context context) {
        // The initial "unknown" survives exceptions and also transports that are neither Wi-Fi nor
        // mobile, because no branch assigns a name for them. detectNetworkType calls those MOBILE
        // instead.
        String network = "unknown";
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = getActiveNetworkInfo(connectivityManager);
            if (networkInfo == null || !networkInfo.isAvailable()) {
                // This is the same availability test as detectNetworkType, reported as the text
                // "none".
                network = "none";
            } else {
                int type = getNetworkType(networkInfo);
                if (ConnectivityManager.TYPE_WIFI == type) {
                    network = "wifi";
                    // Only the Wi-Fi manager is fetched from the application context. The
                    // connectivity and telephony managers come from the context as passed.
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = WifiInfoHelper.getConnectionInfo(wifiManager);
                    Integer frequency = null;
                    if (wifiInfo != null) {
                        // The frequency is read through the Helios hook. When the hook intercepts,
                        // its returned value replaces the real getFrequency call.
                        HeliosApiHook hook = new HeliosApiHook();
                        // getFrequency takes no arguments, so an empty array is built, and the
                        // same array goes to preInvoke and postInvoke.
                        Object[] args = new Object[0];
                        ExtraInfo extraInfo = new ExtraInfo(false, "()I",
                                "dzBzEgAjS8/YVFkiQFyUaP/mqC5RLlqtbe3gIsdOVcSzDVFLDDbsyDm0XyAPCDatnQ==");
                        Result result = hook.preInvoke(10229, "android/net/wifi/WifiInfo", "getFrequency", wifiInfo,
                                args, "int", extraInfo);
                        int value;
                        // When the hook intercepts, the real getFrequency is never called.
                        // postInvoke still runs, with a null value and false, before the hook's
                        // value is used.
                        if (result.intercept) {
                            hook.postInvoke(null, 10229, "android/net/wifi/WifiInfo", "getFrequency", wifiInfo, args,
                                    extraInfo, false);
                            // The cast and unboxing need a non-null Integer. Anything else throws,
                            // and the outer catch turns the whole result into "unknown".
                            value = (Integer) result.returnValue;
                        } else {
                            // On the real path the frequency is read first and then reported to
                            // postInvoke with true.
                            value = wifiInfo.getFrequency();
                            hook.postInvoke(value, 10229, "android/net/wifi/WifiInfo", "getFrequency", wifiInfo, args,
                                    extraInfo, true);
                        }
                        // The value is boxed so the check below can tell a missing WifiInfo (null)
                        // apart from a real reading.
                        frequency = value;
                    }
                    // A frequency in MHz strictly between 4900 and 5900 counts as 5 GHz, so 5180
                    // gives "wifi5g" while 2412 stays "wifi". Without WifiInfo, the -1 default
                    // keeps "wifi".
                    if ((frequency != null ? frequency : -1) > 4900
                            && ((frequency != null ? frequency : -1) < 5900)) {
                        // The int 5 concatenated with "g" appends the text "5g".
                        network += 5 + "g";
                    }
                } else if (ConnectivityManager.TYPE_MOBILE == type) {
                    TelephonyManager telephonyManager =
                            (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // Unlike detectNetworkType, each 2G and 3G radio gets its own name here. For
                    // example, GPRS gives "gprs" and HSPA+ gives "hspap".
                    switch (NetworkStateUtils.getMobileNetworkType(telephonyManager)) {
                        case 19: //TelephonyManager.NETWORK_TYPE_LTE_CA:
                            network = "lte_ca";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            network = "hspap";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            network = "ehrpd";
                            break;
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            network = "gprs";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            network = "edge";
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            network = "umts";
                            break;
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            network = "cdma";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            network = "evdo_0";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            network = "evdo_a";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            network = "evdo_b";
                            break;
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            network = "1xrtt";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                            network = "hsdpa";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            network = "hspa";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                            network = "hsupa";
                            break;
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            network = "iden";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            network = "lte";
                            break;
                        case TelephonyManager.NETWORK_TYPE_GSM:
                            network = "gsm";
                            break;
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            network = "td_scdma";
                            break;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            network = "nr";
                            break;
                        default:
                            // Unlisted radio codes are returned as decimal text, so code 0 gives
                            // "0".
                            network = String.valueOf(NetworkStateUtils.getMobileNetworkType(telephonyManager));
                            break;
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable in the lookups, such as a null context or a failing hook cast, resets
            // the name to "unknown", even if a partial name such as "wifi" was already set.
            network = "unknown";
        }
        return network;
    }

    /**
     * 获取网络类型，2 秒内复用上次检测结果。
     *
     * @param context 上下文
     * @return 网络类型
     */
    public static DetailedNetworkType getCurrentNetworkType(Context context) {
        // refreshNetworkType runs first, so the receiver is registered and the cache seeded. If it
        // copied a monitor value, the block below still replaces that value with a fresh detection
        // once the window has passed.
        refreshNetworkType(context);
        // Example: with lastCheckTime 9000 and now 10000 the gap is 1000, so the cached value is
        // returned. At 11500 the gap is 2500, so detection runs and lastCheckTime becomes 11500. A
        // gap of exactly 2000 still counts as fresh.
        if (System.currentTimeMillis() - lastCheckTime > 2000) {
            networkType = detectNetworkType(context);
            // The stamp is taken after detection finishes, so a slow detection shifts the next
            // window by its own duration.
            lastCheckTime = System.currentTimeMillis();
        }
        return networkType;
    }

    /**
     * This uses the same 2-second cache. Only UNKNOWN and NONE count as unavailable, so a MOBILE
     * fallback from a failed detection counts as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        // A monitor reporting UNKNOWN also passes refreshNetworkType's NONE test and is copied in,
        // so inside the two-second window this returns false.
        refreshNetworkType(context);
        if (System.currentTimeMillis() - lastCheckTime > 2000) {
            networkType = detectNetworkType(context);
            lastCheckTime = System.currentTimeMillis();
        }
        DetailedNetworkType type = networkType;
        return type != DetailedNetworkType.UNKNOWN && type != DetailedNetworkType.NONE;
    }

    /**
     * The active network must be available before the monitor is consulted. A monitor value other
     * than NONE decides the result, otherwise the transport type does. Any exception gives false.
     */
    public static boolean isWifiConnected(Context context) {
        // Only Exception is caught here, while detectNetworkType and getDetailedNetworkName catch
        // Throwable, so an Error raised by a hook propagates to the caller. This method neither
        // reads nor changes networkType or lastCheckTime.
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetworkInfo = NetworkStateUtils.getActiveNetworkInfo(connectivityManager);

            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.isAvailable()) {
                    if (monitor != null && ((NetworkStateMonitor) monitor).networkType != DetailedNetworkType.NONE) {
                        return ((NetworkStateMonitor) monitor).networkType == DetailedNetworkType.WIFI;
                    }

                    int type = NetworkStateUtils.getNetworkType(activeNetworkInfo);
                    // Every non-Wi-Fi transport, mobile included, gives false.
                    return ConnectivityManager.TYPE_WIFI == type;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * This checks isConnected rather than isAvailable and ignores both the monitor and the cache.
     * A null context or any exception gives false.
     */
    public static boolean isConnected(Context context) {
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = NetworkStateUtils.getActiveNetworkInfo(connectivityManager);
            if (activeNetworkInfo != null) {
                // An active network that is available but not yet connected gives false here,
                // while detectNetworkType would still classify it by transport.
                return activeNetworkInfo.isConnected();
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Detects afresh on every call, bypassing the cache and monitor. NONE maps to an empty string.
     */
    public static String getNetworkTypeName(Context context) {
        // detectNetworkType returns only NONE, WIFI, MOBILE_3G, MOBILE_4G, MOBILE_5G or MOBILE, so
        // the result is always one of "", "wifi", "3g", "4g", "5g" and "mobile".
        return toNetworkTypeName(detectNetworkType(context));
    }

    /**
     * 经 Helios 钩子调用 getActiveNetworkInfo()
     *
     * @param connectivityManager connectivityManager
     * @return NetworkInfo
     */
    public static NetworkInfo getActiveNetworkInfo( ConnectivityManager connectivityManager) {
        // Every hooked call here follows one pattern: a new hook and ExtraInfo for each call,
        // preInvoke first, then either the hook's value or the real call, and postInvoke exactly
        // once on both paths.
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = new Object[0];
        ExtraInfo extraInfo = new ExtraInfo(false, "()Landroid/net/NetworkInfo;",
                "dzBzEgAjS8/YVFkiQFyHacu2SzYe/7zTjpfgl8thoe1CgUDWai5Rr1Y=");
        // The target object, the empty argument array and the return type name are handed to
        // preInvoke before the real method could run.
        Result result = hook.preInvoke(183, "android/net/ConnectivityManager", "getActiveNetworkInfo",
                connectivityManager, args, "android.net.NetworkInfo", extraInfo);
        // An intercepted value is cast without a null check, so a null from the hook passes
        // through. Callers read that null as no active network: NONE, "none" or false.
        if (result.intercept) {
            hook.postInvoke(null, 183, "android/net/ConnectivityManager", "getActiveNetworkInfo",
                    connectivityManager, args, extraInfo, false);
            return (NetworkInfo) result.returnValue;
        }
        // The manager must be non-null here. The callers catch the exception that a null manager
        // raises.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // postInvoke receives the real NetworkInfo with true before it is returned, so the hook
        // sees exactly what the caller gets.
        hook.postInvoke(networkInfo, 183, "android/net/ConnectivityManager", "getActiveNetworkInfo",
                connectivityManager, args, extraInfo, true);
        return networkInfo;
    }

    /**
     * 经 Helios 钩子调用 getType()
     *
     * @param networkInfo networkInfo
     * @return int
     */
    public static int getNetworkType(NetworkInfo networkInfo) {
        // This uses the same hook pattern as getActiveNetworkInfo. An intercepted result is
        // unboxed, so it must be a non-null Integer.
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = new Object[0];
        // Only the signature differs from the ExtraInfo built in getActiveNetworkInfo.
        ExtraInfo extraInfo = new ExtraInfo(false, "()I", "dzBzEgAjS8/YVFkiQFyHacu2SzYe/7zTjpfgl8thoe1CgUDWai5Rr1Y=");
        Result result = hook.preInvoke(10216, "android/net/NetworkInfo", "getType", networkInfo, args, "int",
                extraInfo);
        if (result.intercept) {
            hook.postInvoke(null, 10216, "android/net/NetworkInfo", "getType", networkInfo, args, extraInfo, false);
            return (Integer) result.returnValue;
        }
        // This transport code is what the callers compare with TYPE_WIFI and TYPE_MOBILE.
        int networkType = networkInfo.getType();
        hook.postInvoke(networkType, 10216, "android/net/NetworkInfo", "getType", networkInfo, args, extraInfo, true);
        return networkType;
    }

    /**
     * 经 Helios 钩子调用 getNetworkType()
     *
     * @param telephonyManager telephonyManager
     * @return int
     */
    public static int getMobileNetworkType(TelephonyManager telephonyManager) {
        // This uses the same hook pattern as getNetworkType. An intercepted result is unboxed, so
        // it must be a non-null Integer.
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = new Object[0];
        ExtraInfo extraInfo = new ExtraInfo(false, "()I", "dzBzEgAjS8/YVFkiQFyHacu2SzYe/7zTjpfgl8thoe1CgUDWai5Rr1Y=");
        // This radio code is what the switches in detectNetworkType and getDetailedNetworkName
        // classify.
        Result result = hook.preInvoke(102013, "android/telephony/TelephonyManager", "getNetworkType",
                telephonyManager, args, "int", extraInfo);
        if (result.intercept) {
            hook.postInvoke(null, 102013, "android/telephony/TelephonyManager", "getNetworkType", telephonyManager,
                    args, extraInfo, false);
            return (Integer) result.returnValue;
        }
        // A null telephonyManager throws here. detectNetworkType then answers MOBILE and
        // getDetailedNetworkName "unknown" through their catches.
        int networkType = telephonyManager.getNetworkType();
        hook.postInvoke(networkType, 102013, "android/telephony/TelephonyManager", "getNetworkType",
                telephonyManager, args, extraInfo, true);
        return networkType;
    }

    /**
     * Pairs are joined in list order as name=value with '&', both URL-encoded as UTF-8. Duplicates
     * are kept, and a null value gives an empty value: [("q","a b"),("x",null)] gives "q=a+b&x=".
     */
    public static String buildQueryString(List<Pair<String, String>> params) {

        // An empty list gives an empty string, and a null list throws when the loop starts.
        StringBuilder builder = new StringBuilder();
        for (Pair<String, String> param : params) {
            String encodedName;
            try {
                // Names are not null-checked, and URLEncoder.encode throws NullPointerException on
                // a null name, which nothing here catches.
                encodedName = URLEncoder.encode(param.first, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform supports UTF-8, so this branch only meets the checked
                // exception by rethrowing it unchecked.
                throw new IllegalArgumentException(e);
            }

            String encodedValue = "";
            if (param.second != null) {
                try {
                    // This is form encoding: besides a space becoming '+', '*' is left as is and
                    // '~' becomes %7E.
                    encodedValue = URLEncoder.encode(param.second, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            // Testing the builder's length puts '&' before every pair except the first, since each
            // pair appends at least '='.
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(encodedName);
            builder.append("=");
            builder.append(encodedValue);
        }
        // No trailing '&' is ever added, and the result carries no leading '?'.
        return builder.toString();
    }
}
