/*
 * Gathers device signals into a RequestModel and submits it to the current region session under a
 * request scene. run exits early unless RegionDispatcher.started is set and a session exists. It
 * then reads SIM values, proxy and VPN state, locale, time zone, the auto time zone setting, app
 * store and Play services status, per-host proxy exclusions and per-slot SIM details, most of them
 * falling back to empty, null or false when unavailable or when the lookup throws. Finally it maps
 * the trigger to a scene, replaces it with COLD_START, CACHE_EXPIRED or FOREGROUND based on
 * request history, the cache window and stored parameters, and calls submitRegion with attempt 1.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.ProxyInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;
import com.bytedance.i18n.region.network.model.AppStoreInfo;
import com.bytedance.i18n.region.network.model.RequestModel;
import com.bytedance.i18n.region.network.model.SimInfoModel;
import com.bytedance.i18n.region.network.model.VpnProxyInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import X.ResultFailure;
import X.ResultUtils;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * 异步任务，用于发起区域数据请求
 */
@SuppressWarnings({"SpellCheckingInspection", "MissingJavadoc"})
public final class RegionRequestTask implements Runnable {
    // The trigger may be null, and run then starts from the UNKNOWN scene.
    public final TriggerEvent trigger;
    // Holds the CallbackWrapper through its Function2 type and passes it unchanged to
    // submitRegion.
    public final Function2<Integer, String, Unit> callback;

    public RegionRequestTask(TriggerEvent trigger, CallbackWrapper callback) {
        this.trigger = trigger;
        this.callback = callback;
    }

    @SuppressWarnings({"deprecation", "MissingJavadoc", "unchecked", "rawtypes"})
    @Override
    public void run() {
        TriggerEvent trigger = this.trigger;
        Function2<Integer, String, Unit> callback = this.callback;
        RegionController client = RegionDispatcher.currentSession;
        // Returning here drops the request without invoking the callback.
        if (!RegionDispatcher.started.get() || client == null) {
            return;
        }
        InitParams config = client.config;
        Object phoneService = config.context.getSystemService("phone");
        TelephonyManager telephony;
        if (phoneService instanceof TelephonyManager) {
            telephony = (TelephonyManager) phoneService;
        } else {
            telephony = null;
        }
        // simValue is filled only when a TelephonyManager exists and the SIM is ready, and it ends
        // as "" otherwise, so the model never receives null here.
        String simValue;
        // 5 即 SIM_STATE_READY
        if (telephony != null && telephony.getSimState() == TelephonyManager.SIM_STATE_READY) {
            simValue = TelephonyCompat.querySimValue(telephony);
        } else {
            simValue = null;
        }
        // savedParams stays empty unless the cache-valid branch below replaces it with the stored
        // region parameters.
        String savedParams = "";
        if (simValue == null) {
            simValue = "";
        }
        Context context = config.context;
        boolean checkPhysicalNetworkProxy = config.checkPhysicalNetworkProxy;
        boolean initParamsProxy;
        try {
            // From API 23 on, the proxy comes from ConnectivityManager: for the physical network
            // when checkPhysicalNetworkProxy is set, otherwise the default proxy. Older versions
            // read the http.proxyHost system property instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Object connectivityService = context.getSystemService("connectivity");
                ConnectivityManager connectivity;
                if (connectivityService instanceof ConnectivityManager
                        && (connectivity = (ConnectivityManager) connectivityService) != null) {
                    ProxyInfo proxy;
                    if (checkPhysicalNetworkProxy) {
                        proxy = NetworkCompat.getNetworkProxy(connectivity);
                    } else {
                        proxy = connectivity.getDefaultProxy();
                    }
                    String host;
                    // Only a non-empty host counts as a proxy, so a ProxyInfo with an empty host
                    // gives false.
                    if (proxy != null && (host = proxy.getHost()) != null && host.length() != 0) {
                        initParamsProxy = true;
                    } else {
                        initParamsProxy = false;
                    }
                } else {
                    initParamsProxy = false;
                }
            } else {
                String proxyHost = System.getProperty("http.proxyHost");
                if (proxyHost == null || proxyHost.length() == 0) {
                    initParamsProxy = false;
                } else {
                    initParamsProxy = true;
                }
            }
        } catch (Exception e) {
            // Any exception during proxy detection reports no proxy.
            initParamsProxy = false;
        }
        Object networkPhoneService = config.context.getSystemService("phone");
        TelephonyManager networkTelephony;
        String networkValue;
        // networkValue uses a second SIM detail query behind the same ready-state gate, and
        // becomes "" when any step fails or returns null.
        if (!(networkPhoneService instanceof TelephonyManager) || (networkTelephony = (TelephonyManager) networkPhoneService) == null
                || networkTelephony.getSimState() != TelephonyManager.SIM_STATE_READY || (networkValue = TelephonyCompat.querySimDetail(networkTelephony)) == null) {
            networkValue = "";
        }
        Function0<Locale> localeProvider = config.locale;
        Locale locale;
        // config.locale may be absent or may return null, and the device default locale fills in.
        // The same fallback repeats below for the string form and the language tag, calling the
        // provider again each time.
        if (localeProvider == null || (locale = localeProvider.invoke()) == null) {
            locale = Locale.getDefault();
        }
        // The language is read through an API hook. preInvoke may intercept and supply a
        // replacement return value, in which case getLanguage is not called; otherwise the real
        // value is read and passed to postInvoke.
        HeliosApiHook hook = new HeliosApiHook();
        Object[] hookArgs = new Object[0];
        ExtraInfo extraInfo = new ExtraInfo(false, "()Ljava/lang/String;",
                "dzBzEgAjS8/YVFkiQFyNN/m6abexR8WXbuK7oK77lcoPOEm8bxuE56mklKUJqdM=");
        Result result = hook.preInvoke(2922, "java/util/Locale", "getLanguage", locale, hookArgs, "java.lang.String",
                extraInfo);
        String language;
        // Both branches call postInvoke. The last argument is false when the value came from
        // interception and true when getLanguage actually ran.
        if (result.intercept) {
            hook.postInvoke(null, 2922, "java/util/Locale", "getLanguage", locale, hookArgs, extraInfo, false);
            language = (String) result.returnValue;
        } else {
            language = locale.getLanguage();
            hook.postInvoke(language, 2922, "java/util/Locale", "getLanguage", locale, hookArgs, extraInfo, true);
        }
        Function0<Locale> stringLocaleProvider = config.locale;
        Locale stringLocale;
        if (stringLocaleProvider == null || (stringLocale = stringLocaleProvider.invoke()) == null) {
            stringLocale = Locale.getDefault();
        }
        // Example: a locale for English in the United States gives "en_US" from toString and
        // "en-US" from toLanguageTag.
        String localeString = stringLocale.toString();
        Function0<Locale> tagLocaleProvider = config.locale;
        Locale tagLocale;
        if (tagLocaleProvider == null || (tagLocale = tagLocaleProvider.invoke()) == null) {
            tagLocale = Locale.getDefault();
        }
        String localeTag = tagLocale.toLanguageTag();
        // The time zone id comes from the JVM default, for example "Europe/Paris".
        String timeZoneId = TimeZone.getDefault().getID();
        Context timeContext = config.context;
        int autoTimeZone;
        try {
            int setting = Settings.Global.getInt(timeContext.getContentResolver(), "auto_time_zone");
            // Setting 1 (automatic) maps to 1, setting 0 (manual) maps to 2, and any other value
            // maps to 3.
            autoTimeZone = setting != 0 ? setting != 1 ? 3 : 1 : 2;
        } catch (Throwable e) {
            // A missing setting or any other throw is wrapped as a failure, and when ResultUtils
            // reports its exception the value falls back to 3.
            Object failure = new ResultFailure(e);
            autoTimeZone = ((Number) (ResultUtils.exceptionOrNull(failure) != null ? Integer.valueOf(3) : failure)).intValue();
        }
        Integer autoTimeZoneValue = autoTimeZone;
        Context storeContext = config.context;
        String storeName = AppStoreHolder.storeName.get();
        // When a store name is cached, fetched is set to true and its previous value becomes
        // storeFlag. Without a name, fetched is only read, and storeFlag is forced to false below.
        boolean storeFlag = storeName != null ? AppStoreHolder.fetched.getAndSet(true) : AppStoreHolder.fetched.get();
        Object playServices;
        try {
            // Availability counts only when the status code is 0 (success). A throw is wrapped as
            // a ResultFailure and becomes false on the next lines.
            playServices = PlayServicesHelper.apiAvailability.isGooglePlayServicesAvailable(storeContext) == 0;
        } catch (Throwable e) {
            playServices = new ResultFailure(e);
        }
        Boolean fallback = Boolean.FALSE;
        boolean playServicesAvailable = (Boolean) (playServices instanceof ResultFailure ? fallback : playServices);
        // A null store name becomes "" with the flag false, so AppStoreInfo gets non-null fields.
        if (storeName == null) {
            storeName = "";
            storeFlag = false;
        }
        AppStoreInfo appStoreInfo = new AppStoreInfo(storeName, storeFlag, playServicesAvailable);
        Object connectivityService = config.context.getSystemService("connectivity");
        boolean hasVpn;
        // The labeled block lets the multi-network loop exit early with hasVpn true, and every
        // other path assigns hasVpn before leaving the block.
        vpnCheck: {
            if (connectivityService instanceof ConnectivityManager) {
                ConnectivityManager connectivity = (ConnectivityManager) connectivityService;
                if (connectivity != null) {
                    try {
                        // From API 23 on, only the active network's capabilities are checked.
                        // Before that, each known network is scanned and the first one with VPN
                        // transport ends the search; any exception reports no VPN.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Network network = NetworkCompat.getActiveNetwork(connectivity);
                            NetworkCapabilities capabilities;
                            if (network != null
                                    && (capabilities = NetworkCompat.getNetworkCapabilities(connectivity, network)) != null) {
                                // 4 即 TRANSPORT_VPN
                                hasVpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                            } else {
                                hasVpn = false;
                            }
                        } else {
                            Network[] networks = NetworkCompat.getAllNetworks(connectivity);
                            if (networks != null) {
                                for (Network network : networks) {
                                    NetworkCapabilities capabilities = NetworkCompat.getNetworkCapabilities(connectivity, network);
                                    if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                                        hasVpn = true;
                                        break vpnCheck;
                                    }
                                }
                                hasVpn = false;
                            } else {
                                hasVpn = false;
                            }
                        }
                    } catch (Exception e) {
                        hasVpn = false;
                    }
                } else {
                    hasVpn = false;
                }
            } else {
                hasVpn = false;
            }
        }
        Boolean vpnActive = hasVpn;
        Boolean proxyActive = initParamsProxy;
        HashMap proxyHosts;
        // Per-host proxy state is collected only when a proxy was detected and the check list is
        // non-empty; otherwise proxyHosts stays null.
        if (initParamsProxy && !config.domainProxyCheckList.isEmpty()) {
            Context hostContext = config.context;
            List<String> hosts = config.domainProxyCheckList;
            boolean checkPhysical = config.checkPhysicalNetworkProxy;
            // Capacity example: 5 hosts give mapCapacity 7, which is raised to the floor of 16,
            // while 20 hosts give 27, so larger lists avoid rehashing.
            int expectedCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(hosts, 10));
            int capacity = expectedCapacity < 16 ? 16 : expectedCapacity;
            // LinkedHashMap keeps hosts in check-list order, and a duplicate host collapses into
            // one entry holding the last result.
            proxyHosts = new LinkedHashMap<>(capacity);
            for (String host : hosts) {
                // 值为该主机是否经过代理，无法判断时为 null
                Boolean proxied;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Object hostConnectivityService = hostContext.getSystemService("connectivity");
                        if (hostConnectivityService instanceof ConnectivityManager) {
                            ConnectivityManager connectivity = (ConnectivityManager) hostConnectivityService;
                            if (connectivity != null) {
                                ProxyInfo proxy;
                                if (checkPhysical) {
                                    proxy = NetworkCompat.getNetworkProxy(connectivity);
                                } else {
                                    proxy = connectivity.getDefaultProxy();
                                }
                                if (proxy != null) {
                                    // A host counts as proxied unless it matches an entry in the
                                    // proxy's exclusion list. A null list counts as empty, so with
                                    // no exclusions every host maps to true.
                                    String[] exclusionList = proxy.getExclusionList();
                                    if (exclusionList == null) {
                                        exclusionList = new String[0];
                                    }
                                    int length = exclusionList.length;
                                    int index = 0;
                                    boolean excluded;
                                    while (true) {
                                        if (index >= length) {
                                            excluded = false;
                                            break;
                                        }
                                        if (NetworkCompat.matchesExclusion(host, exclusionList[index])) {
                                            excluded = true;
                                            break;
                                        }
                                        index++;
                                    }
                                    proxied = !excluded;
                                } else {
                                    proxied = null;
                                }
                            } else {
                                proxied = null;
                            }
                        } else {
                            proxied = null;
                        }
                    } else {
                        proxied = null;
                    }
                } catch (Exception e) {
                    proxied = null;
                }
                // Every host gets an entry, and the value is null when the state could not be
                // determined: no ProxyInfo, no ConnectivityManager, API below 23, or an exception.
                proxyHosts.put(host, proxied);
            }
        } else {
            proxyHosts = null;
        }
        VpnProxyInfo vpnProxyInfo = new VpnProxyInfo(vpnActive, proxyActive, proxyHosts);
        Context simContext = config.context;
        List simList;
        // Labeled blocks route three outcomes. A missing TelephonyManager or a SIM that is not
        // ready gives an empty list directly, while a read result or a failure passes through the
        // exceptionOrNull check at the end.
        simRead: {
            Object simResult;
            simQuery: {
                try {
                    Object simPhoneService = simContext.getSystemService("phone");
                    TelephonyManager simTelephony;
                    if (!(simPhoneService instanceof TelephonyManager)
                            || (simTelephony = (TelephonyManager) simPhoneService) == null) {
                        simList = EmptyList.INSTANCE;
                        break simRead;
                    }
                    int sdkInt = Build.VERSION.SDK_INT;
                    multiSim: {
                        int activeModemCount;
                        // The modem count comes from getActiveModemCount on API 30 and up and from
                        // getPhoneCount on API 24 to 29. Below API 24, and for any count of 1 or
                        // less, the multi-SIM path is skipped.
                        if (sdkInt >= Build.VERSION_CODES.R) {
                            activeModemCount = simTelephony.getActiveModemCount();
                        } else {
                            if (sdkInt < Build.VERSION_CODES.M) {
                                break multiSim;
                            }
                            activeModemCount = simTelephony.getPhoneCount();
                            if (sdkInt < Build.VERSION_CODES.N) {
                                break multiSim;
                            }
                        }
                        if (activeModemCount > 1) {
                            // With two or more active modems every slot is read, whatever the
                            // overall SIM state is.
                            simResult = SimInfoReader.readAll(simTelephony);
                            break simQuery;
                        }
                    }
                    // The single-SIM path requires a ready SIM and yields a one-element list read
                    // with a singleton list of "default".
                    if (simTelephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
                        simList = EmptyList.INSTANCE;
                        break simRead;
                    }
                    simResult = CollectionsKt.listOf(SimInfoReader.read(simTelephony, Collections.singletonList("default")));
                } catch (Throwable e) {
                    simResult = new ResultFailure(e);
                }
            }
            // A failure from either read turns into an empty list, so a SIM read error leaves no
            // SIM entries instead of aborting the request.
            simList = (List) (ResultUtils.exceptionOrNull(simResult) != null ? EmptyList.INSTANCE : simResult);
        }
        // The list is pre-sized from the SIM list's size, using 10 only when the size is unknown.
        int simCount = CollectionsKt.collectionSizeOrDefault(simList, 10);
        ArrayList simModels = new ArrayList<>(simCount);
        for (SimSlotInfo sim : (List<SimSlotInfo>) simList) {
            simModels.add(new SimInfoModel(sim.slotIndex, sim.carrierId, sim.carrierName, sim.mccMnc,
                    sim.countryIso, sim.isDefault));
        }
        // An empty SIM list is sent as null rather than as an empty list.
        ArrayList simModelList = simModels.isEmpty() ? null : simModels;
        // simValue fills two consecutive model fields, the 0 and the nulls are fixed arguments,
        // and the timestamp is taken when the model is built.
        RequestModel model = new RequestModel(networkValue, language, localeString, simValue, simValue, localeTag,
                timeZoneId, autoTimeZoneValue, appStoreInfo, vpnProxyInfo, 0, null,
                System.currentTimeMillis(), null, simModelList);

        RequestScene scene;
        // IP_LOCATION_UPDATED becomes IP_DIFF_PUSH, the other listed triggers keep their own name,
        // and any unlisted trigger or a null trigger becomes UNKNOWN.
        if (trigger != null) {
            switch (trigger) {
                case IP_LOCATION_UPDATED:
                    scene = RequestScene.IP_DIFF_PUSH;
                    break;
                case GP_REGION_CHANGED:
                    scene = RequestScene.GP_REGION_CHANGED;
                    break;
                case ACCOUNT_SWITCHED:
                    scene = RequestScene.ACCOUNT_SWITCHED;
                    break;
                case LOG_IN:
                    scene = RequestScene.LOG_IN;
                    break;
                case LOG_OUT:
                    scene = RequestScene.LOG_OUT;
                    break;
                case COUNTRY_UPDATED:
                    scene = RequestScene.COUNTRY_UPDATED;
                    break;
                case LANGUAGE_CHANGED:
                    scene = RequestScene.LANGUAGE_CHANGED;
                    break;
                default:
                    scene = RequestScene.UNKNOWN;
                    break;
            }
        } else {
            scene = RequestScene.UNKNOWN;
        }
        // LANGUAGE_CHANGED is always kept. For every other scene, a lastRequestTime of 0 means no
        // earlier request, and the scene becomes COLD_START whatever the trigger was.
        if (scene != RequestScene.LANGUAGE_CHANGED) {
            if (client.lastRequestTime == 0L) {
                // 场景：冷启动（首次请求）
                scene = RequestScene.COLD_START;
            } else {
                // 动态判断场景是否为 FOREGROUND
                if (scene == RequestScene.UNKNOWN) {
                    // Only UNKNOWN scenes get here, so explicit triggers are kept once a request
                    // has happened. The cache window is cacheTimeMillis when it is positive,
                    // otherwise refreshIntervalMillis.
                    long cacheDuration = client.cacheTimeMillis > 0L ?
                            client.cacheTimeMillis :
                            client.refreshIntervalMillis;
                    long currentTime = System.currentTimeMillis();
                    // Example: with lastRequestTime 1000 and a window of 600000, the cache is
                    // still valid at time 500000 and has expired at time 700000.
                    if (client.lastRequestTime + cacheDuration >= currentTime) {
                        // 缓存未过期，检查参数是否变化
                        String storedParams = client.prefs.sharedPreferences.getString("region_parameters", "");
                        if (storedParams != null) {
                            savedParams = storedParams;
                        }
                        Object cachedParams;
                        try {
                            cachedParams = (RequestModel) JsonHelper.parser.fromJson(RequestModel.class, savedParams);
                        } catch (Throwable e) {
                            cachedParams = new ResultFailure(e);
                        }
                        // A model that differs from the stored one gives FOREGROUND, while an
                        // identical model leaves the scene UNKNOWN.
                        if (!model.equals(cachedParams instanceof ResultFailure ? null : cachedParams)) {
                            scene = RequestScene.FOREGROUND; // 前台请求
                        } else {
                            scene = RequestScene.UNKNOWN;
                        }
                    } else {
                        scene = RequestScene.CACHE_EXPIRED; // 缓存过期
                    }
                }
            }
        }
        // 提交请求
        client.submitRegion(scene, model, callback, 1);
    }


}
