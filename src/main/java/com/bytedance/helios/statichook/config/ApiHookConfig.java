/*
 * Builds, once when the class loads, a static table from integer ids to ApiHookInfo records, each
 * naming one hooked platform, Java library or SDK member and the action invokers to run for it.
 * initInvokers first registers one instance of each of nine ActionInvoker classes in invokerMap
 * under a string key; the static block then puts one record per hooked member into hookConfigs,
 * each listing its invokers only by those string keys. A final pass swaps every record's key list
 * for an array of the matching shared invoker instances and clears the keys, so registration must
 * precede resolution. Both maps are public mutable statics that other code reads directly, and any
 * Throwable during setup is caught and dropped, leaving whatever state had been reached.
 */
package com.bytedance.helios.statichook.config;

import app.core.ApiHookInfo;
import app.core.ContentActionInvoker;
import app.core.DeviceInfoActionInvoker;
import app.core.SensitiveDataActionInvoker;
import app.core.FragmentVisibilityActionInvoker;
import app.core.ActivityStartActionInvoker;

import com.bytedance.helios.apimonitor.PermissionPopUpActionInvoker;
import com.bytedance.helios.network.NetworkInvoker;
import com.bytedance.helios.statichook.api.ActionInvoker;
import com.bytedance.pumbaa.inventory.ApiCallingActionInvoker;
import com.bytedance.pumbaa.inventory.ApiCallingActionNewArchInvoker;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state and static initialization; no instance is created or needed, and all
 * data becomes available as a side effect of the first access to the class.
 */
public class ApiHookConfig {

    /**
     * Public, non-final free text that nothing in this class reads or parses, so the real shape of
     * a record is fixed by the ApiHookInfo constructor calls in the static block, not by the
     * layout described here.
     */
    public static String desc =
        "This class is used as a dictionary maintains.\n"
        + "Dictionary layout:\n"
        + "    |---- key: API ID, an integer value\n"
        + "    |---- value: {API ID, API name hash code, "
        + "                  API related resource id(may be empty),"
        + "                  API related resource name(maybe empty),"
        + "                  permissions(maybe empty),"
        + "                  permission type(anyOf/allOf, maybe empty),"
        + "                  data types,"
        + "                  monitor class hash code,"
        + "                  invoke type (before or/and around)}\n"
        + "In runtime, TikTok will monitor these sensitive API usage according to this dictionary"
        + " to make sure there is no misuse. For example *getDeviceId/getSSID...etc* is not allowed"
        + " in TikTok. And the ActionInvokers are used to intercept the usage of these API";

    /**
     * Starts as the immutable empty map, so a put on it would throw UnsupportedOperationException;
     * initInvokers replaces it with a HashMap before registering anything. Being public and
     * non-final, any caller can reassign it, but records already resolved keep the invoker objects
     * they were given and do not see a later map.
     */
    public static Map<String, ActionInvoker> invokerMap = Collections.emptyMap();
    /**
     * Keyed by the same integer passed as the first constructor argument of each record, so map
     * key and record id agree. Until the static block assigns the HashMap this is the immutable
     * empty map; after a failed setup it may hold only the records put before the failure.
     */
    public static Map<Integer, ApiHookInfo> hookConfigs = Collections.emptyMap();

    /**
     * A single shared zero-length array; having no elements, it cannot be changed through any
     * reference, so one instance can be handed out wherever an empty invoker list is needed
     * instead of allocating a new one.
     */
    public static final ActionInvoker[] emptyInvokers = new ActionInvoker[0];

    /**
     * Creates a fresh instance of every invoker on each call and replaces invokerMap wholesale
     * rather than adding to it. The static block calls it first because resolution looks keys up
     * here. A later call swaps the map, but invoker arrays already stored in records still point
     * to the instances from the first call.
     */
    public static void initInvokers() {
        // HashMap rounds a requested capacity of 9 up to a table of 16; with the default load
        // factor of 0.75 the resize threshold is 12, so the nine registrations that follow never
        // trigger a rehash.
        invokerMap = new HashMap<>(9);

        // Records name invokers only through these string keys, so a key used in a record must
        // match one here character for character, including any leading minus sign; a mismatched
        // key resolves to null rather than failing.
        invokerMap.put("3697011946571727684", new ApiCallingActionInvoker());
        // This key and the previous one appear together, in this order, at the front of most
        // records' invoker lists, so those two instances are shared by every such hooked member.
        invokerMap.put("-3281556376185364358", new ApiCallingActionNewArchInvoker());
        // Only the two Fragment visibility records near the end of the table list this key, each
        // as their sole invoker.
        invokerMap.put("6874342944401051481", new FragmentVisibilityActionInvoker());
        // Listed as the third key in most records that carry category strings, and as the only key
        // in the two records labeled "ot"/"Other".
        invokerMap.put("5683597145359096830", new SensitiveDataActionInvoker());
        // Appears as a fourth key only in selected records, and its presence does not follow the
        // category strings: getNetworkType lists it with only "network",
        // SensorManager.getSensorList lists it with "motion", and WifiInfo.getMacAddress carries
        // "device_info" without it, so it must be set per record.
        invokerMap.put("1341532595983268394", new DeviceInfoActionInvoker());
        // Only the records with non-empty code and label pairs for network and loading libraries
        // list this key, each as their sole invoker and each in "before" mode.
        invokerMap.put("6399108190750172076", new NetworkInvoker());
        // Referenced by the activity-start records, by Dialog.show, by the two records named ".",
        // and by two "before" records for template rendering and a bridge callback.
        invokerMap.put("-7429938309886356696", new ActivityStartActionInvoker());
        // Used alongside other keys by Activity.requestPermissions and
        // android.app.Fragment.requestPermissions, and alone by the two onRequestPermissionsResult
        // records; the androidx permission-request records do not list it.
        invokerMap.put("-1516358764934429257", new PermissionPopUpActionInvoker());
        // Referenced by the service, broadcast, ContentResolver, ContentProvider and
        // result-setting records near the end, by the activity-start records as their second key,
        // and by ContentResolver.applyBatch.
        invokerMap.put("-6267612998153757685", new ContentActionInvoker());
    }

    static {
        // Catching Throwable also covers Errors, such as a NoClassDefFoundError raised while
        // constructing an invoker whose class is absent at runtime; the class then still finishes
        // initializing without an ExceptionInInitializerError, and the maps keep whatever contents
        // they had at that point.
        try {
            // Must run before the resolution loop: with invokerMap still the empty map, every
            // lookup would return null and every record would end up with an array of nulls.
            initInvokers();
            // The 353 puts that follow match this capacity; HashMap rounds it to a table of 512
            // with a resize threshold of 384, so filling it never rehashes. A repeated id would
            // silently replace the earlier record.
            hookConfigs = new HashMap<>(353);
            // Every record here is built from eight arguments: the id, the hooked member as a
            // dotted name, two strings that are empty except in the library and hybrid records, an
            // array that is empty in every record, an array of category strings, an array of
            // invoker keys, and a mode of either "around" or "before". Here the two keys resolve
            // to ApiCallingActionInvoker and ApiCallingActionNewArchInvoker.
            hookConfigs.put(11025,new ApiHookInfo(11025,"android.webkit.CookieManager.setCookie","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            // SDK entry points get the same two-key invoker list and empty category array as plain
            // platform queries; nothing in this table marks third-party members differently from
            // platform ones.
            hookConfigs.put(11028,new ApiHookInfo(11028,"com.facebook.FacebookSdk.setDataProcessingOptions","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            // Ids need not be contiguous or ordered, and HashMap keeps no insertion order, so the
            // resolution loop visits records in hash order rather than in the order they are
            // written here; no step depends on that order.
            hookConfigs.put(4188,new ApiHookInfo(4188,"com.twitter.sdk.android.core.Twitter.initialize","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(4189,new ApiHookInfo(4189,"com.twitter.sdk.android.core.identity.TwitterLoginButton.onActivityResult","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(11035,new ApiHookInfo(11035,"com.google.firebase.analytics.FirebaseAnalytics.setUserId","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(11037,new ApiHookInfo(11037,"com.google.firebase.analytics.FirebaseAnalytics.setUserProperty","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(11031,new ApiHookInfo(11031,"com.appsflyer.AppsFlyerLib.setCollectOaid","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(11030,new ApiHookInfo(11030,"com.appsflyer.AppsFlyerLib.setCollectIMEI","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(11029,new ApiHookInfo(11029,"com.appsflyer.AppsFlyerLib.logEvent","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(11036,new ApiHookInfo(11036,"com.google.firebase.analytics.FirebaseAnalytics.setAnalyticsCollectionEnabled","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(11034,new ApiHookInfo(11034,"com.google.firebase.analytics.FirebaseAnalytics.logEvent","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(11038,new ApiHookInfo(11038,"com.google.firebase.analytics.FirebaseAnalytics.setDeliveryMetricsExportToBigQuery","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(11032,new ApiHookInfo(11032,"com.appsflyer.AppsFlyerLib.setConsentData","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(11033,new ApiHookInfo(11033,"com.appsflyer.AppsFlyerLib.setAdditionalData","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            // Platform query records such as this one follow the same minimal pattern: the two
            // base invokers, no categories, mode "around". Changing one record's list affects only
            // that member.
            hookConfigs.put(4165,new ApiHookInfo(4165,"android.app.ActivityManager.getMemoryInfo","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(4166,new ApiHookInfo(4166,"android.content.pm.PackageManager.getApplicationInfo","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(4167,new ApiHookInfo(4167,"android.content.pm.PackageManager.queryIntentActivityOptions","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(4168,new ApiHookInfo(4168,"android.content.pm.PackageManager.getPackagesHoldingPermissions","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(4169,new ApiHookInfo(4169,"android.content.pm.PackageManager.resolveActivityAsUser","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(4163,new ApiHookInfo(4163,"android.os.StatFs.getBlockSizeLong","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(4164,new ApiHookInfo(4164,"android.os.StatFs.getBlockCountLong","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(4162,new ApiHookInfo(4162,"com.android.webview.chromium.a.setCookie","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(4161,new ApiHookInfo(4161,"com.android.webview.chromium.a.getCookie","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(4070,new ApiHookInfo(4070,"android.telephony.TelephonyManager.registerTelephonyCallback","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            // Hooked names may be static methods, as here, or instance methods; the name string
            // carries no signature, so all overloads sharing the name map to this one record.
            hookConfigs.put(4069,new ApiHookInfo(4069,"java.lang.Thread.getAllStackTraces","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(4068,new ApiHookInfo(4068,"android.view.WindowManager.getDefaultDisplay","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(4067,new ApiHookInfo(4067,"com.bytedance.bdinstall.storage.AbsDeviceParamsProvider.getDeviceId","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(4066,new ApiHookInfo(4066,"com.ss.android.ugc.aweme.IAccountUserService.getCurUserId","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            // First record with a category and a third key; resolution turns its three keys into
            // an array of length three holding the ApiCalling, ApiCallingNewArch and SensitiveData
            // invoker instances, in that order.
            hookConfigs.put(101305,new ApiHookInfo(101305,"android.content.pm.PackageManager.getInstalledApplicationsAsUser","","",new String[]{},new String[]{"application"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            // The Health Connect records use ids 103200 to 103208 but are scattered through the
            // table; since lookup is by id in a hash map, where a record is written has no effect.
            hookConfigs.put(103204,new ApiHookInfo(103204,"androidx.health.connect.client.HealthConnectClient.getChanges","","",new String[]{},new String[]{"health"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(103201,new ApiHookInfo(103201,"androidx.health.connect.client.HealthConnectClient.aggregateGroupByDuration","","",new String[]{},new String[]{"health"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(101311,new ApiHookInfo(101311,"android.content.pm.PackageManager.queryIntentActivities","","",new String[]{},new String[]{"application"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(103203,new ApiHookInfo(103203,"androidx.health.connect.client.HealthConnectClient.deleteRecords","","",new String[]{},new String[]{"health"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            // Carries the activity-start key as its third invoker and mode "before", resolving to
            // a three-element array ending with the ActivityStartActionInvoker instance.
            hookConfigs.put(300004,new ApiHookInfo(300004,"com.zenlafen.tasm.LynxTemplateRender.dispatchOnPageStart","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","-7429938309886356696"},"before"));
            hookConfigs.put(100915,new ApiHookInfo(100915,"android.telephony.TelephonyManager.getSimCarrierId","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100918,new ApiHookInfo(100918,"android.telephony.TelephonyManager.getSimOperatorName","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(103206,new ApiHookInfo(103206,"androidx.health.connect.client.HealthConnectClient.insertRecords","","",new String[]{},new String[]{"health"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            // A record may list several categories; this one holds two strings, "network" and
            // "device_info", while its invoker list still has only three keys.
            hookConfigs.put(102021,new ApiHookInfo(102021,"android.telephony.SubscriptionInfo.getNumber","","",new String[]{},new String[]{"network","device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(103205,new ApiHookInfo(103205,"androidx.health.connect.client.HealthConnectClient.getChangesToken","","",new String[]{},new String[]{"health"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100916,new ApiHookInfo(100916,"android.telephony.TelephonyManager.getSimCarrierIdName","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(103200,new ApiHookInfo(103200,"androidx.health.connect.client.HealthConnectClient.aggregate","","",new String[]{},new String[]{"health"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            // Lists the same three invoker keys as the template-render record but with mode
            // "around", so the mode is chosen per record and is independent of which invokers are
            // attached.
            hookConfigs.put(300000,new ApiHookInfo(300000,"android.app.Dialog.show","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","-7429938309886356696"},"around"));
            hookConfigs.put(103202,new ApiHookInfo(103202,"androidx.health.connect.client.HealthConnectClient.aggregateGroupByPeriod","","",new String[]{},new String[]{"health"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(103207,new ApiHookInfo(103207,"androidx.health.connect.client.HealthConnectClient.readRecord","","",new String[]{},new String[]{"health"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(300003,new ApiHookInfo(300003,"com.zenlafen.jsbridge.CallbackImpl.invoke","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","-7429938309886356696"},"before"));
            hookConfigs.put(102019,new ApiHookInfo(102019,"android.telephony.SubscriptionManager.getAccessibleSubscriptionInfoList","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(103208,new ApiHookInfo(103208,"androidx.health.connect.client.HealthConnectClient.updateRecords","","",new String[]{},new String[]{"health"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100914,new ApiHookInfo(100914,"android.telephony.TelephonyManager.getCarrierIdFromSimMccMnc","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(3002,new ApiHookInfo(3002,"android.view.WindowManager.getCurrentWindowMetrics","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            // Four keys resolve here to a length-four array: ApiCalling, ApiCallingNewArch,
            // SensitiveData and DeviceInfo instances. The category array is empty, so the
            // DeviceInfo invoker is attached without any category string.
            hookConfigs.put(103005,new ApiHookInfo(103005,"androidx.ads.identifier.provider.IAdvertisingIdService.getId","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            hookConfigs.put(100103,new ApiHookInfo(100103,"android.hardware.Camera.stopPreview","","",new String[]{},new String[]{"video"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100102,new ApiHookInfo(100102,"android.hardware.Camera.startPreview","","",new String[]{},new String[]{"video"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            // Carries the SensitiveData key while its category array is empty, as do several
            // camera, audio and accessibility records that follow, so that invoker is attached
            // even where no category is named.
            hookConfigs.put(110000,new ApiHookInfo(110000,"java.lang.reflect.Method.invoke","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100853,new ApiHookInfo(100853,"com.ss.android.ugc.asve.recorder.audio.VEAudioController.release","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100852,new ApiHookInfo(100852,"com.ss.android.ugc.asve.recorder.audio.VEAudioController.stopRecord","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100851,new ApiHookInfo(100851,"com.ss.android.vesdk.VEAudioCapture.close","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100850,new ApiHookInfo(100850,"com.ss.android.vesdk.VEAudioCapture.start","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100804,new ApiHookInfo(100804,"com.ss.android.ugc.asve.recorder.camera.VECameraController.realClose","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100803,new ApiHookInfo(100803,"com.ss.android.ttvecamera.TECameraCapture.disConnect","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100801,new ApiHookInfo(100801,"com.ss.android.ttvecamera.TECameraCapture.connect","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100802,new ApiHookInfo(100802,"com.ss.android.vesdk.VECameraCapture.close","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100800,new ApiHookInfo(100800,"com.ss.android.vesdk.VECameraCapture.open","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100701,new ApiHookInfo(100701,"android.hardware.SensorManager.unregisterListener","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            // Names use Java binary form, with "$" separating a nested class from its outer class,
            // as in CameraDevice$StateCallback, rather than the dotted source form.
            hookConfigs.put(100207,new ApiHookInfo(100207,"android.hardware.camera2.CameraDevice$StateCallback.onError","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"before"));
            // Callback methods like this error handler are registered in "before" mode, unlike the
            // "around" mode used for the camera open, close and preview calls near them.
            hookConfigs.put(100107,new ApiHookInfo(100107,"android.hardware.Camera$ErrorCallback.onError","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"before"));
            // Clipboard records on android.content.ClipboardManager carry the "clipboard" category
            // and the SensitiveData key; those on android.text.ClipboardManager further on carry
            // neither.
            hookConfigs.put(101807,new ApiHookInfo(101807,"android.content.ClipboardManager.setPrimaryClip","","",new String[]{},new String[]{"clipboard"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            // The androidx permission calls use only the two base invokers, whereas the platform
            // Activity and Fragment requestPermissions records add SensitiveData and
            // PermissionPopUp keys.
            hookConfigs.put(2945,new ApiHookInfo(2945,"androidx.fragment.app.Fragment.requestPermissions","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(101301,new ApiHookInfo(101301,"android.app.ActivityManager.getRunningTasks","","",new String[]{},new String[]{"application"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(101306,new ApiHookInfo(101306,"android.view.accessibility.AccessibilityManager.getInstalledAccessibilityServiceList","","",new String[]{},new String[]{"application"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100922,new ApiHookInfo(100922,"android.telephony.TelephonyManager.getSimCountryIso","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(2920,new ApiHookInfo(2920,"android.media.projection.MediaProjection.createVirtualDisplay","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(2922,new ApiHookInfo(2922,"java.util.Locale.getLanguage","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(2918,new ApiHookInfo(2918,"android.os.StatFs.getBlockCount","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(101307,new ApiHookInfo(101307,"android.view.accessibility.AccessibilityManager.getEnabledAccessibilityServiceList","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(103001,new ApiHookInfo(103001,"androidx.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            hookConfigs.put(2908,new ApiHookInfo(2908,"androidx.core.content.ContextCompat.checkSelfPermission","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(2907,new ApiHookInfo(2907,"android.os.StatFs.getAvailableBlocks","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(103000,new ApiHookInfo(103000,"com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            hookConfigs.put(103002,new ApiHookInfo(103002,"androidx.ads.identifier.AdvertisingIdClient.isAdvertisingIdProviderAvailable","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(2885,new ApiHookInfo(2885,"java.util.Locale.getCountry","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(2883,new ApiHookInfo(2883,"android.os.StatFs.getBlockSize","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(2881,new ApiHookInfo(2881,"androidx.core.app.ActivityCompat.requestPermissions","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            // A callback record in "before" mode; the grant and deny calls on the request object
            // that follow are "around".
            hookConfigs.put(102604,new ApiHookInfo(102604,"android.webkit.WebChromeClient.onPermissionRequest","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"before"));
            hookConfigs.put(102605,new ApiHookInfo(102605,"android.webkit.PermissionRequest.grant","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(102606,new ApiHookInfo(102606,"android.webkit.PermissionRequest.deny","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(2824,new ApiHookInfo(2824,"android.view.PixelCopy.request","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(2826,new ApiHookInfo(2826,"android.view.View.getDrawingCache","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(100700,new ApiHookInfo(100700,"android.hardware.SensorManager.registerListener","","",new String[]{},new String[]{"motion"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(102016,new ApiHookInfo(102016,"android.telephony.CellIdentityLte.getTac","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(102017,new ApiHookInfo(102017,"android.telephony.TelephonyManager.getEsn","","",new String[]{},new String[]{"network","device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            // Resolves to four instances in order: ApiCalling, ApiCallingNewArch, SensitiveData
            // and PermissionPopUp, giving one more invoker than the androidx variant of this call.
            hookConfigs.put(102601,new ApiHookInfo(102601,"android.app.Fragment.requestPermissions","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","-1516358764934429257"},"around"));
            hookConfigs.put(102600,new ApiHookInfo(102600,"android.app.Activity.requestPermissions","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","-1516358764934429257"},"around"));
            hookConfigs.put(100014,new ApiHookInfo(100014,"android.bluetooth.BluetoothDevice.getAddress","","",new String[]{},new String[]{"device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            // The only record with three categories ("album", "calendar", "contact") that also
            // lists the content invoker; ContentResolver.query, a few records on, has the same
            // categories but no content key.
            hookConfigs.put(240015,new ApiHookInfo(240015,"android.content.ContentResolver.applyBatch","","",new String[]{},new String[]{"album","calendar","contact"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","-6267612998153757685"},"around"));
            // The getter carries the "cookie" category and the SensitiveData key, while
            // CookieManager.setCookie near the top has neither, so paired setters and getters can
            // be configured differently.
            hookConfigs.put(103100,new ApiHookInfo(103100,"android.webkit.CookieManager.getCookie","","",new String[]{},new String[]{"cookie"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(102101,new ApiHookInfo(102101,"android.media.projection.MediaProjectionManager.getMediaProjection","","",new String[]{},new String[]{"screen_record"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(102102,new ApiHookInfo(102102,"android.media.projection.MediaProjection.stop","","",new String[]{},new String[]{"screen_record"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(240004,new ApiHookInfo(240004,"android.content.ContentResolver.query","","",new String[]{},new String[]{"album","calendar","contact"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100920,new ApiHookInfo(100920,"android.telephony.TelephonyManager.getNetworkOperatorName","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100921,new ApiHookInfo(100921,"android.telephony.TelephonyManager.getNetworkCountryIso","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(102100,new ApiHookInfo(102100,"android.media.projection.MediaProjectionManager.createScreenCaptureIntent","","",new String[]{},new String[]{"screen_record"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            // TelephonyManager.listen keeps only the base pair, while registerTelephonyCallback
            // near the top is likewise base-only; other TelephonyManager records here carry
            // categories.
            hookConfigs.put(2801,new ApiHookInfo(2801,"android.telephony.TelephonyManager.listen","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(100919,new ApiHookInfo(100919,"android.telephony.TelephonyManager.getNetworkOperator","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100917,new ApiHookInfo(100917,"android.telephony.TelephonyManager.getSimOperator","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(101310,new ApiHookInfo(101310,"android.content.pm.PackageManager.getPackagesForUid","","",new String[]{},new String[]{"application"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(101500,new ApiHookInfo(101500,"android.telephony.SubscriptionInfo.getIccId","","",new String[]{},new String[]{"network","device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            hookConfigs.put(101300,new ApiHookInfo(101300,"android.app.ActivityManager.getRecentTasks","","",new String[]{},new String[]{"application"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(101302,new ApiHookInfo(101302,"android.app.ActivityManager.getRunningServices","","",new String[]{},new String[]{"application"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(101701,new ApiHookInfo(101701,"java.net.NetworkInterface.getHardwareAddress","","",new String[]{},new String[]{"device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            // Build.SERIAL is a static field, not a method, yet its name uses the same
            // class-dot-member form, so a name string alone does not say what kind of member is
            // hooked.
            hookConfigs.put(102002,new ApiHookInfo(102002,"android.os.Build.SERIAL","","",new String[]{},new String[]{"device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            // Settings$Secure and Settings$System use the binary nested-class form and share the
            // member name getString; each still gets its own id and record.
            hookConfigs.put(102004,new ApiHookInfo(102004,"android.provider.Settings$Secure.getString","","",new String[]{},new String[]{"device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            hookConfigs.put(102003,new ApiHookInfo(102003,"android.provider.Settings$System.getString","","",new String[]{},new String[]{"device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            hookConfigs.put(2788,new ApiHookInfo(2788,"android.app.ActivityManager.getRunningAppProcesses","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            // Sensor lookups carry "motion" plus the DeviceInfo key, while registerListener and
            // unregisterListener do not list DeviceInfo.
            hookConfigs.put(100702,new ApiHookInfo(100702,"android.hardware.SensorManager.getSensorList","","",new String[]{},new String[]{"motion"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            hookConfigs.put(100703,new ApiHookInfo(100703,"android.hardware.SensorManager.getDefaultSensor","","",new String[]{},new String[]{"motion"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            // Inet4Address and Inet6Address getHostAddress each get their own id, separate from
            // the InetAddress.getHostAddress record further on, since each record names a specific
            // declaring class.
            hookConfigs.put(2777,new ApiHookInfo(2777,"java.net.Inet4Address.getHostAddress","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(2778,new ApiHookInfo(2778,"java.net.Inet6Address.getHostAddress","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(100907,new ApiHookInfo(100907,"android.telephony.gsm.GsmCellLocation.getLac","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100908,new ApiHookInfo(100908,"android.telephony.gsm.GsmCellLocation.getPsc","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            // Three categories and four keys; the BSSID record on the next line has the same three
            // categories but only three keys, lacking DeviceInfo.
            hookConfigs.put(101000,new ApiHookInfo(101000,"android.net.wifi.WifiInfo.getSSID","","",new String[]{},new String[]{"location","wifi","device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            hookConfigs.put(101100,new ApiHookInfo(101100,"android.net.wifi.WifiInfo.getBSSID","","",new String[]{},new String[]{"location","wifi","device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100901,new ApiHookInfo(100901,"android.telephony.cdma.CdmaCellLocation.getBaseStationId","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100902,new ApiHookInfo(100902,"android.telephony.cdma.CdmaCellLocation.getBaseStationLatitude","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100903,new ApiHookInfo(100903,"android.telephony.cdma.CdmaCellLocation.getBaseStationLongitude","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100904,new ApiHookInfo(100904,"android.telephony.cdma.CdmaCellLocation.getSystemId","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100905,new ApiHookInfo(100905,"android.telephony.cdma.CdmaCellLocation.getNetworkId","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100906,new ApiHookInfo(100906,"android.telephony.gsm.GsmCellLocation.getCid","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            // A prompt callback in "before" mode; the Callback.invoke record a few lines on, for
            // the same permission flow, is "around".
            hookConfigs.put(100003,new ApiHookInfo(100003,"android.webkit.WebChromeClient.onGeolocationPermissionsShowPrompt","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"before"));
            hookConfigs.put(100008,new ApiHookInfo(100008,"android.location.LocationManager.registerAntennaInfoListener","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(101802,new ApiHookInfo(101802,"android.content.ClipboardManager.removePrimaryClipChangedListener","","",new String[]{},new String[]{"clipboard"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100012,new ApiHookInfo(100012,"android.webkit.GeolocationPermissions$Callback.invoke","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            // Identical member names on different classes, as with android.text.ClipboardManager
            // here and android.content.ClipboardManager elsewhere, produce distinct records keyed
            // by distinct ids.
            hookConfigs.put(2758,new ApiHookInfo(2758,"android.text.ClipboardManager.setText","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(2759,new ApiHookInfo(2759,"android.text.ClipboardManager.getText","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(101800,new ApiHookInfo(101800,"android.content.ClipboardManager.clearPrimaryClip","","",new String[]{},new String[]{"clipboard"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(101801,new ApiHookInfo(101801,"android.content.ClipboardManager.addPrimaryClipChangedListener","","",new String[]{},new String[]{"clipboard"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(101803,new ApiHookInfo(101803,"android.content.ClipboardManager.getPrimaryClip","","",new String[]{},new String[]{"clipboard"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(101805,new ApiHookInfo(101805,"android.content.ClipboardManager.hasPrimaryClip","","",new String[]{},new String[]{"clipboard"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(101806,new ApiHookInfo(101806,"android.content.ClipboardManager.hasText","","",new String[]{},new String[]{"clipboard"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(101809,new ApiHookInfo(101809,"android.content.ClipboardManager.getPrimaryClipDescription","","",new String[]{},new String[]{"clipboard"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100200,new ApiHookInfo(100200,"android.hardware.camera2.CameraDevice$StateCallback.onOpened","","",new String[]{},new String[]{"video"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"before"));
            hookConfigs.put(101804,new ApiHookInfo(101804,"android.content.ClipboardManager.getText","","",new String[]{},new String[]{"clipboard"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(101808,new ApiHookInfo(101808,"android.content.ClipboardManager.setText","","",new String[]{},new String[]{"clipboard"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100201,new ApiHookInfo(100201,"android.hardware.camera2.CameraDevice.close","","",new String[]{},new String[]{"video"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100101,new ApiHookInfo(100101,"android.hardware.Camera.release","","",new String[]{},new String[]{"video"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100100,new ApiHookInfo(100100,"android.hardware.Camera.open","","",new String[]{},new String[]{"video"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            // getMnc and getMcc on SubscriptionInfo carry no category, while most TelephonyManager
            // and SubscriptionManager records carry "network".
            hookConfigs.put(2738,new ApiHookInfo(2738,"android.telephony.SubscriptionInfo.getMnc","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(2736,new ApiHookInfo(2736,"android.telephony.SubscriptionInfo.getMcc","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(101700,new ApiHookInfo(101700,"android.net.wifi.WifiInfo.getMacAddress","","",new String[]{},new String[]{"location","wifi","device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(1725,new ApiHookInfo(1725,"android.app.compat.CompatChanges.isChangeEnabled","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(101308,new ApiHookInfo(101308,"android.content.pm.PackageManager.getInstalledPackagesAsUser","","",new String[]{},new String[]{"application"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(102014,new ApiHookInfo(102014,"android.telephony.TelephonyManager.getSubscriptionId","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(102020,new ApiHookInfo(102020,"android.telephony.SubscriptionManager.getPhoneNumber","","",new String[]{},new String[]{"network","device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(1063,new ApiHookInfo(1063,"android.os.UserManager.isUserUnlocked","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(101200,new ApiHookInfo(101200,"android.os.Build.getSerial","","",new String[]{},new String[]{"device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            // The media metadata and Exif readers in this stretch all use the base pair with no
            // categories.
            hookConfigs.put(800,new ApiHookInfo(800,"android.media.MediaMetadataRetriever.extractMetadata","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(776,new ApiHookInfo(776,"android.media.ExifInterface.getAttribute","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(786,new ApiHookInfo(786,"android.media.ExifInterface.getAttributeDouble","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(791,new ApiHookInfo(791,"android.media.ExifInterface.getAttributeInt","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(100017,new ApiHookInfo(100017,"android.bluetooth.BluetoothAdapter.getBondedDevices","","",new String[]{},new String[]{"device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(771,new ApiHookInfo(771,"android.media.ExifInterface.getLatLong","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(101309,new ApiHookInfo(101309,"android.content.pm.PackageManager.getInstalledPackages","","",new String[]{},new String[]{"application"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(101304,new ApiHookInfo(101304,"android.content.pm.PackageManager.getInstalledApplications","","",new String[]{},new String[]{"application"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100403,new ApiHookInfo(100403,"android.media.AudioRecord.release","","",new String[]{},new String[]{"audio"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            // MediaRecorder records list two categories, "audio" and "video", while AudioRecord
            // records list only "audio".
            hookConfigs.put(100501,new ApiHookInfo(100501,"android.media.MediaRecorder.release","","",new String[]{},new String[]{"audio","video"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100400,new ApiHookInfo(100400,"android.media.AudioRecord.startRecording","","",new String[]{},new String[]{"audio"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100401,new ApiHookInfo(100401,"android.media.AudioRecord.stop","","",new String[]{},new String[]{"audio"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100503,new ApiHookInfo(100503,"android.media.MediaRecorder.stop","","",new String[]{},new String[]{"audio","video"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100500,new ApiHookInfo(100500,"android.media.MediaRecorder.prepare","","",new String[]{},new String[]{"audio","video"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100502,new ApiHookInfo(100502,"android.media.MediaRecorder.start","","",new String[]{},new String[]{"audio","video"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            // TelecomManager and TelephonyManager each have a getLine1Number record with the same
            // categories and four keys, but separate ids.
            hookConfigs.put(102012,new ApiHookInfo(102012,"android.telecom.TelecomManager.getLine1Number","","",new String[]{},new String[]{"network","device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            // PhoneStateListener callbacks are "before"; the TelephonyManager calls that request
            // cell data are "around".
            hookConfigs.put(100911,new ApiHookInfo(100911,"android.telephony.PhoneStateListener.onCellLocationChanged","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"before"));
            hookConfigs.put(100912,new ApiHookInfo(100912,"android.telephony.PhoneStateListener.onCellInfoChanged","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"before"));
            hookConfigs.put(102009,new ApiHookInfo(102009,"android.telephony.SubscriptionManager.getOpportunisticSubscriptions","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(102010,new ApiHookInfo(102010,"android.telephony.SubscriptionManager.getSubscriptionsInGroup","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(102011,new ApiHookInfo(102011,"android.telephony.SubscriptionManager.isActiveSubscriptionId","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(102000,new ApiHookInfo(102000,"android.telephony.TelephonyManager.getLine1Number","","",new String[]{},new String[]{"network","device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            hookConfigs.put(102008,new ApiHookInfo(102008,"android.telephony.SubscriptionManager.getActiveSubscriptionInfoList","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(102006,new ApiHookInfo(102006,"android.telephony.SubscriptionManager.getActiveSubscriptionInfoCount","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(102007,new ApiHookInfo(102007,"android.telephony.SubscriptionManager.getActiveSubscriptionInfoForSimSlotIndex","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(102018,new ApiHookInfo(102018,"android.telephony.SubscriptionManager.getCompleteActiveSubscriptionInfoList","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(101602,new ApiHookInfo(101602,"android.telephony.TelephonyManager.getMeid","","",new String[]{},new String[]{"network","device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            hookConfigs.put(102005,new ApiHookInfo(102005,"android.telephony.SubscriptionManager.getActiveSubscriptionInfo","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100004,new ApiHookInfo(100004,"android.location.LocationManager.getCurrentLocation","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(102001,new ApiHookInfo(102001,"android.telephony.TelephonyManager.getVoiceMailNumber","","",new String[]{},new String[]{"network","device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            // Category order is not uniform across records: getConfiguredNetworks lists "location"
            // before "wifi", while getConnectionInfo and getScanResults list "wifi" first.
            hookConfigs.put(101001,new ApiHookInfo(101001,"android.net.wifi.WifiManager.getConfiguredNetworks","","",new String[]{},new String[]{"location","wifi"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(101400,new ApiHookInfo(101400,"android.telephony.TelephonyManager.getSimSerialNumber","","",new String[]{},new String[]{"network","device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            hookConfigs.put(101900,new ApiHookInfo(101900,"android.telephony.TelephonyManager.getSubscriberId","","",new String[]{},new String[]{"network","device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            hookConfigs.put(102013,new ApiHookInfo(102013,"android.telephony.TelephonyManager.getNetworkType","","",new String[]{},new String[]{"network"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            hookConfigs.put(102301,new ApiHookInfo(102301,"android.net.wifi.WifiManager.getConnectionInfo","","",new String[]{},new String[]{"wifi","location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            hookConfigs.put(102302,new ApiHookInfo(102302,"android.net.wifi.WifiManager.startScan","","",new String[]{},new String[]{"wifi"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100910,new ApiHookInfo(100910,"android.telephony.TelephonyManager.requestCellInfoUpdate","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(101600,new ApiHookInfo(101600,"android.telephony.TelephonyManager.getDeviceId","","",new String[]{},new String[]{"network","device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            hookConfigs.put(101601,new ApiHookInfo(101601,"android.telephony.TelephonyManager.getImei","","",new String[]{},new String[]{"network","device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830","1341532595983268394"},"around"));
            hookConfigs.put(102015,new ApiHookInfo(102015,"android.telephony.TelephonyManager.getDeviceSoftwareVersion","","",new String[]{},new String[]{"network","device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            // AccountManager account listings carry "account" and SensitiveData, while
            // getUserData, getPassword and the token and add-account calls further on use only the
            // base pair.
            hookConfigs.put(102500,new ApiHookInfo(102500,"android.accounts.AccountManager.getAccounts","","",new String[]{},new String[]{"account"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(102501,new ApiHookInfo(102501,"android.accounts.AccountManager.getAccountsByType","","",new String[]{},new String[]{"account"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(102502,new ApiHookInfo(102502,"android.accounts.AccountManager.getAccountsByTypeAndFeatures","","",new String[]{},new String[]{"account"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100909,new ApiHookInfo(100909,"android.telephony.TelephonyManager.getAllCellInfo","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100206,new ApiHookInfo(100206,"android.hardware.camera2.CameraManager.openCamera","","",new String[]{},new String[]{"video"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            // ConnectivityManager queries and callback registrations use the base pair only; none
            // carries a "network" category.
            hookConfigs.put(220,new ApiHookInfo(220,"android.net.ConnectivityManager.getLinkProperties","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(208,new ApiHookInfo(208,"android.net.ConnectivityManager.getAllNetworks","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(225,new ApiHookInfo(225,"android.net.ConnectivityManager.getNetworkCapabilities","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(183,new ApiHookInfo(183,"android.net.ConnectivityManager.getActiveNetworkInfo","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(188,new ApiHookInfo(188,"android.net.ConnectivityManager.getActiveNetwork","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(195,new ApiHookInfo(195,"android.net.ConnectivityManager.getNetworkInfo","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(100009,new ApiHookInfo(100009,"android.location.LocationManager.registerGnssMeasurementsCallback","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100010,new ApiHookInfo(100010,"android.location.LocationManager.registerGnssNavigationMessageCallback","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100900,new ApiHookInfo(100900,"android.telephony.TelephonyManager.getCellLocation","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100005,new ApiHookInfo(100005,"android.location.LocationManager.addGpsStatusListener","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100006,new ApiHookInfo(100006,"android.location.LocationManager.addNmeaListener","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100011,new ApiHookInfo(100011,"android.location.LocationManager.registerGnssStatusCallback","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100000,new ApiHookInfo(100000,"android.location.LocationManager.getLastKnownLocation","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100001,new ApiHookInfo(100001,"android.location.LocationManager.requestLocationUpdates","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100007,new ApiHookInfo(100007,"android.location.LocationManager.addProximityAlert","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(102300,new ApiHookInfo(102300,"android.net.wifi.WifiManager.getScanResults","","",new String[]{},new String[]{"wifi","location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(110,new ApiHookInfo(110,"android.accounts.AccountManager.getUserData","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(100002,new ApiHookInfo(100002,"android.location.LocationManager.requestSingleUpdate","","",new String[]{},new String[]{"location"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(100015,new ApiHookInfo(100015,"android.bluetooth.BluetoothAdapter.getAddress","","",new String[]{},new String[]{"device_info"},new String[]{"3697011946571727684","-3281556376185364358","5683597145359096830"},"around"));
            hookConfigs.put(85,new ApiHookInfo(85,"android.net.ConnectivityManager.registerNetworkCallback","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(90,new ApiHookInfo(90,"android.net.ConnectivityManager.registerDefaultNetworkCallback","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            // CellIdentity getters in this run have no categories, unlike the GsmCellLocation and
            // CdmaCellLocation getters earlier, which carry "location".
            hookConfigs.put(10301,new ApiHookInfo(10301,"android.telephony.CellIdentityWcdma.getPsc","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10295,new ApiHookInfo(10295,"android.telephony.CellIdentityWcdma.getLac","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10294,new ApiHookInfo(10294,"android.telephony.CellIdentityWcdma.getCid","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10290,new ApiHookInfo(10290,"android.telephony.CellIdentityTdscdma.getLac","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10288,new ApiHookInfo(10288,"android.telephony.CellIdentityTdscdma.getCid","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10289,new ApiHookInfo(10289,"android.telephony.CellIdentityTdscdma.getCpid","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10287,new ApiHookInfo(10287,"android.telephony.CellIdentityNr.getTac","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10286,new ApiHookInfo(10286,"android.telephony.CellIdentityNr.getPci","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10285,new ApiHookInfo(10285,"android.telephony.CellIdentityNr.getNci","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10282,new ApiHookInfo(10282,"android.telephony.CellIdentityCdma.getSystemId","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10281,new ApiHookInfo(10281,"android.telephony.CellIdentityCdma.getNetworkId","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10278,new ApiHookInfo(10278,"android.telephony.CellIdentityCdma.getBaseStationId","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10277,new ApiHookInfo(10277,"android.telephony.CellIdentityGsm.getPsc","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10271,new ApiHookInfo(10271,"android.telephony.CellIdentityGsm.getLac","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10270,new ApiHookInfo(10270,"android.telephony.CellIdentityGsm.getCid","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10269,new ApiHookInfo(10269,"android.telephony.CellIdentityGsm.getBsic","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10262,new ApiHookInfo(10262,"android.telephony.CellIdentityLte.getCi","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10268,new ApiHookInfo(10268,"android.telephony.CellIdentityLte.getPci","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            // Location coordinate getters use the base pair only, while LocationManager requests
            // carry "location" and SensitiveData.
            hookConfigs.put(10155,new ApiHookInfo(10155,"android.location.Location.getLongitude","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10154,new ApiHookInfo(10154,"android.location.Location.getLatitude","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10015,new ApiHookInfo(10015,"android.accounts.AccountManager.getPassword","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10280,new ApiHookInfo(10280,"android.telephony.CellIdentityCdma.getLongitude","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10279,new ApiHookInfo(10279,"android.telephony.CellIdentityCdma.getLatitude","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            // Browser bookmark and history readers use the base pair only.
            hookConfigs.put(10249,new ApiHookInfo(10249,"android.provider.Browser.getAllBookmarks","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10243,new ApiHookInfo(10243,"android.os.UserManager.getUserName","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10226,new ApiHookInfo(10226,"android.net.wifi.WifiInfo.getApMldMacAddress","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10224,new ApiHookInfo(10224,"android.net.wifi.WifiInfo.getIpAddress","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10202,new ApiHookInfo(10202,"android.net.LinkProperties.getLinkAddresses","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10205,new ApiHookInfo(10205,"java.net.InetAddress.getHostAddress","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10204,new ApiHookInfo(10204,"java.net.InetAddress.getAllByName","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10201,new ApiHookInfo(10201,"android.net.LinkProperties.getDnsServers","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10200,new ApiHookInfo(10200,"android.net.LinkProperties.getDhcpServerAddress","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10178,new ApiHookInfo(10178,"android.media.ExifInterface.getAltitude","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10150,new ApiHookInfo(10150,"android.location.Location.getMslAltitudeMeters","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10149,new ApiHookInfo(10149,"android.location.Location.getAltitude","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10250,new ApiHookInfo(10250,"android.provider.Browser.getAllVisitedUrls","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            // ClipData$Item.getText is base-only, separate from the ClipboardManager clipboard
            // records.
            hookConfigs.put(10077,new ApiHookInfo(10077,"android.content.ClipData$Item.getText","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10010,new ApiHookInfo(10010,"android.accounts.AccountManager.getAccountsByTypeForPackage","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10007,new ApiHookInfo(10007,"android.accounts.AccountManager.getAccountsAsUser","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10195,new ApiHookInfo(10195,"android.media.MediaScannerConnection.scanFile","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10017,new ApiHookInfo(10017,"android.accounts.AccountManager.getAuthTokenByFeatures","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10016,new ApiHookInfo(10016,"android.accounts.AccountManager.getAuthToken","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10335,new ApiHookInfo(10335,"android.telephony.TelephonyManager.getNeighboringCellInfo","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10316,new ApiHookInfo(10316,"android.telephony.SubscriptionInfo.getCountryIso","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            // The SmsManager send records share the base pair and "around" mode.
            hookConfigs.put(10307,new ApiHookInfo(10307,"android.telephony.SmsManager.sendTextMessage","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10306,new ApiHookInfo(10306,"android.telephony.SmsManager.sendMultipartTextMessage","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10305,new ApiHookInfo(10305,"android.telephony.SmsManager.sendDataMessage","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10303,new ApiHookInfo(10303,"android.telephony.CellInfo.getCellSignalStrength","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10261,new ApiHookInfo(10261,"android.telephony.CellIdentityLte.getBandwidth","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10229,new ApiHookInfo(10229,"android.net.wifi.WifiInfo.getFrequency","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10228,new ApiHookInfo(10228,"android.net.wifi.WifiInfo.getRssi","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10218,new ApiHookInfo(10218,"android.net.NetworkInfo.getExtraInfo","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10217,new ApiHookInfo(10217,"android.net.NetworkInfo.getTypeName","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10216,new ApiHookInfo(10216,"android.net.NetworkInfo.getType","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10215,new ApiHookInfo(10215,"android.net.NetworkInfo.getSubtypeName","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10214,new ApiHookInfo(10214,"android.net.NetworkInfo.getSubtype","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10211,new ApiHookInfo(10211,"android.net.NetworkCapabilities.getSignalStrength","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10210,new ApiHookInfo(10210,"android.net.NetworkCapabilities.getLinkUpstreamBandwidthKbps","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10209,new ApiHookInfo(10209,"android.net.NetworkCapabilities.getLinkDownstreamBandwidthKbps","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10203,new ApiHookInfo(10203,"java.net.InetAddress.getAddress","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            // getLastLocation is base-only with no categories, while getLastKnownLocation carries
            // "location" and SensitiveData.
            hookConfigs.put(10159,new ApiHookInfo(10159,"android.location.LocationManager.getLastLocation","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10074,new ApiHookInfo(10074,"android.hardware.SensorManager.getSensors","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10072,new ApiHookInfo(10072,"android.hardware.SensorManager.getDynamicSensorList","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10070,new ApiHookInfo(10070,"android.hardware.Sensor.getType","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10069,new ApiHookInfo(10069,"android.hardware.Sensor.getStringType","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10068,new ApiHookInfo(10068,"android.hardware.Sensor.getPower","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10067,new ApiHookInfo(10067,"android.hardware.Sensor.getName","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10054,new ApiHookInfo(10054,"android.content.pm.PackageManager.getPackageInfo","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            // android.app.ApplicationPackageManager members get records separate from the
            // android.content.pm.PackageManager members of the same name.
            hookConfigs.put(10051,new ApiHookInfo(10051,"android.app.ApplicationPackageManager.getInstalledPackages","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10047,new ApiHookInfo(10047,"android.app.ApplicationPackageManager.getInstalledApplicationsAsUser","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10026,new ApiHookInfo(10026,"android.content.ComponentName.getPackageName","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10025,new ApiHookInfo(10025,"android.content.ComponentName.getClassName","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10014,new ApiHookInfo(10014,"android.accounts.AccountManager.setPassword","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10013,new ApiHookInfo(10013,"android.accounts.AccountManager.clearPassword","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            hookConfigs.put(10005,new ApiHookInfo(10005,"android.accounts.AccountManager.addAccountExplicitly","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            // Last record built on the base pair; the records that follow drop both base keys and
            // list only the specific invokers.
            hookConfigs.put(10004,new ApiHookInfo(10004,"android.accounts.AccountManager.addAccount","","",new String[]{},new String[]{},new String[]{"3697011946571727684","-3281556376185364358"},"around"));
            // A single key resolves to a one-element array holding the
            // FragmentVisibilityActionInvoker instance, with mode "before".
            hookConfigs.put(10501,new ApiHookInfo(10501,"androidx.fragment.app.Fragment.onHiddenChanged","","",new String[]{},new String[]{},new String[]{"6874342944401051481"},"before"));
            hookConfigs.put(10502,new ApiHookInfo(10502,"androidx.fragment.app.Fragment.setUserVisibleHint","","",new String[]{},new String[]{},new String[]{"6874342944401051481"},"before"));
            // First record with non-empty third and fourth strings, here "ot" and "Other"; its
            // only invoker is SensitiveData, in "before" mode.
            hookConfigs.put(10302,new ApiHookInfo(10302,"com.bytedance.crash.alog.AlogUploadManager.uploadAlog","ot","Other",new String[]{},new String[]{},new String[]{"5683597145359096830"},"before"));
            hookConfigs.put(2989,new ApiHookInfo(2989,"com.bytedance.apm.ApmAgent.activeUploadAlog","ot","Other",new String[]{},new String[]{},new String[]{"5683597145359096830"},"before"));
            // Network library records pair a short code with a label ("uc" and "UrlConnection")
            // and one category string; the single key resolves to the NetworkInvoker instance, in
            // "before" mode.
            hookConfigs.put(400000,new ApiHookInfo(400000,"java.net.URL.openConnection","uc","UrlConnection",new String[]{},new String[]{"url_connection"},new String[]{"6399108190750172076"},"before"));
            // Three records share the code "oh" and the label "OkHttp", covering builder,
            // synchronous and asynchronous calls, each with the single category "ok_http".
            hookConfigs.put(400100,new ApiHookInfo(400100,"okhttp3.OkHttpClient$Builder.build","oh","OkHttp",new String[]{},new String[]{"ok_http"},new String[]{"6399108190750172076"},"before"));
            hookConfigs.put(400102,new ApiHookInfo(400102,"okhttp3.Call.execute","oh","OkHttp",new String[]{},new String[]{"ok_http"},new String[]{"6399108190750172076"},"before"));
            hookConfigs.put(400103,new ApiHookInfo(400103,"okhttp3.Call.enqueue","oh","OkHttp",new String[]{},new String[]{"ok_http"},new String[]{"6399108190750172076"},"before"));
            // Records with code "ttn" share the label "TTNet" and the category "tt_net", across
            // builder, execute, enqueue and the two monitor members.
            hookConfigs.put(400200,new ApiHookInfo(400200,"com.bytedance.retrofit2.Retrofit$Builder.build","ttn","TTNet",new String[]{},new String[]{"tt_net"},new String[]{"6399108190750172076"},"before"));
            // The bracketed class part of this name is kept exactly as written; nothing in this
            // class parses or strips it.
            hookConfigs.put(400201,new ApiHookInfo(400201,"[com.bytedance.frameworks.baselib.network.http.NetworkParams$MonitorProcessHook].monitorApiOk","ttn","TTNet",new String[]{},new String[]{"tt_net"},new String[]{"6399108190750172076"},"before"));
            hookConfigs.put(400202,new ApiHookInfo(400202,"[com.bytedance.frameworks.baselib.network.http.NetworkParams$MonitorProcessHook].monitorApiError","ttn","TTNet",new String[]{},new String[]{"tt_net"},new String[]{"6399108190750172076"},"before"));
            hookConfigs.put(400204,new ApiHookInfo(400204,"com.bytedance.retrofit2.SsHttpCall.execute","ttn","TTNet",new String[]{},new String[]{"tt_net"},new String[]{"6399108190750172076"},"before"));
            hookConfigs.put(400205,new ApiHookInfo(400205,"com.bytedance.retrofit2.SsHttpCall.enqueue","ttn","TTNet",new String[]{},new String[]{"tt_net"},new String[]{"6399108190750172076"},"before"));
            // Code and category are both "fresco" here, and both are "downloader" on the next
            // record, while the label is capitalized.
            hookConfigs.put(400600,new ApiHookInfo(400600,"com.facebook.imagepipeline.request.ImageRequestBuilder.build","fresco","Fresco",new String[]{},new String[]{"fresco"},new String[]{"6399108190750172076"},"before"));
            hookConfigs.put(400601,new ApiHookInfo(400601,"com.ss.android.socialbase.downloader.service.IDownloadProcessDispatcherService.getDownloadId","downloader","Downloader",new String[]{},new String[]{"downloader"},new String[]{"6399108190750172076"},"before"));
            // Two keys resolve, in this order, to the ActivityStartActionInvoker and
            // ContentActionInvoker instances; the activity-start records through
            // startActivityForResult on android.app.Fragment all share this list.
            hookConfigs.put(11098,new ApiHookInfo(11098,"android.app.Activity.startActivity","","",new String[]{},new String[]{},new String[]{"-7429938309886356696","-6267612998153757685"},"around"));
            hookConfigs.put(11097,new ApiHookInfo(11097,"android.app.Activity.startActivityIfNeeded","","",new String[]{},new String[]{},new String[]{"-7429938309886356696","-6267612998153757685"},"around"));
            hookConfigs.put(11094,new ApiHookInfo(11094,"android.app.Activity.startActivityForResult","","",new String[]{},new String[]{},new String[]{"-7429938309886356696","-6267612998153757685"},"around"));
            hookConfigs.put(11093,new ApiHookInfo(11093,"android.app.Activity.startActivities","","",new String[]{},new String[]{},new String[]{"-7429938309886356696","-6267612998153757685"},"around"));
            hookConfigs.put(11092,new ApiHookInfo(11092,"android.app.Activity.startActivityFromChild","","",new String[]{},new String[]{},new String[]{"-7429938309886356696","-6267612998153757685"},"around"));
            hookConfigs.put(11091,new ApiHookInfo(11091,"android.app.Activity.startActivityFromFragment","","",new String[]{},new String[]{},new String[]{"-7429938309886356696","-6267612998153757685"},"around"));
            // Context.startActivity has its own id apart from Activity.startActivity, since
            // records are keyed per declaring class and member.
            hookConfigs.put(11090,new ApiHookInfo(11090,"android.content.Context.startActivity","","",new String[]{},new String[]{},new String[]{"-7429938309886356696","-6267612998153757685"},"around"));
            hookConfigs.put(11089,new ApiHookInfo(11089,"android.content.Context.startActivities","","",new String[]{},new String[]{},new String[]{"-7429938309886356696","-6267612998153757685"},"around"));
            hookConfigs.put(11088,new ApiHookInfo(11088,"androidx.fragment.app.Fragment.startActivity","","",new String[]{},new String[]{},new String[]{"-7429938309886356696","-6267612998153757685"},"around"));
            hookConfigs.put(11087,new ApiHookInfo(11087,"androidx.fragment.app.Fragment.startActivityForResult","","",new String[]{},new String[]{},new String[]{"-7429938309886356696","-6267612998153757685"},"around"));
            hookConfigs.put(11086,new ApiHookInfo(11086,"android.app.Fragment.startActivity","","",new String[]{},new String[]{},new String[]{"-7429938309886356696","-6267612998153757685"},"around"));
            hookConfigs.put(11085,new ApiHookInfo(11085,"android.app.Fragment.startActivityForResult","","",new String[]{},new String[]{},new String[]{"-7429938309886356696","-6267612998153757685"},"around"));
            // Both hybrid records use the name "." and the code "hb" with label "Hybrid", so only
            // their ids, 300001 and 300002, tell them apart.
            hookConfigs.put(300001,new ApiHookInfo(300001,".","hb","Hybrid",new String[]{},new String[]{},new String[]{"-7429938309886356696"},"around"));
            hookConfigs.put(300002,new ApiHookInfo(300002,".","hb","Hybrid",new String[]{},new String[]{},new String[]{"-7429938309886356696"},"around"));
            // The permission-result callbacks list only the PermissionPopUp key and use "before"
            // mode.
            hookConfigs.put(11051,new ApiHookInfo(11051,"android.app.Activity.onRequestPermissionsResult","","",new String[]{},new String[]{},new String[]{"-1516358764934429257"},"before"));
            hookConfigs.put(11052,new ApiHookInfo(11052,"android.app.Fragment.onRequestPermissionsResult","","",new String[]{},new String[]{},new String[]{"-1516358764934429257"},"before"));
            // From here to the end every record lists only the content key; services, broadcasts
            // and resolver writes are "around", callbacks "before".
            hookConfigs.put(11084,new ApiHookInfo(11084,"android.content.Context.startService","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            hookConfigs.put(11083,new ApiHookInfo(11083,"android.content.Context.startForegroundService","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            hookConfigs.put(11063,new ApiHookInfo(11063,"android.content.Context.bindService","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            hookConfigs.put(11082,new ApiHookInfo(11082,"android.content.Context.bindIsolatedService","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            hookConfigs.put(11081,new ApiHookInfo(11081,"android.content.Context.bindServiceAsUser","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            hookConfigs.put(11080,new ApiHookInfo(11080,"android.content.Context.sendBroadcast","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            hookConfigs.put(11079,new ApiHookInfo(11079,"android.content.Context.sendBroadcastAsUser","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            hookConfigs.put(11078,new ApiHookInfo(11078,"android.content.Context.sendBroadcastWithMultiplePermissions","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            hookConfigs.put(11077,new ApiHookInfo(11077,"android.content.Context.sendOrderedBroadcast","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            hookConfigs.put(11076,new ApiHookInfo(11076,"android.content.Context.sendOrderedBroadcastAsUser","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            // sendStickyBroadcast uses id 11099 amid the 11074 to 11084 range, another case where
            // ids follow no order.
            hookConfigs.put(11099,new ApiHookInfo(11099,"android.content.Context.sendStickyBroadcast","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            hookConfigs.put(11075,new ApiHookInfo(11075,"android.content.Context.sendStickyBroadcastAsUser","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            hookConfigs.put(11074,new ApiHookInfo(11074,"android.content.Context.sendStickyOrderedBroadcast","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            hookConfigs.put(11095,new ApiHookInfo(11095,"android.content.Context.sendStickyOrderedBroadcastAsUser","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            // ContentResolver write records use only the content invoker, while query and
            // applyBatch earlier also carry the base pair and SensitiveData.
            hookConfigs.put(10972,new ApiHookInfo(10972,"android.content.ContentResolver.insert","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            hookConfigs.put(11073,new ApiHookInfo(11073,"android.content.ContentResolver.bulkInsert","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            hookConfigs.put(10971,new ApiHookInfo(10971,"android.content.ContentResolver.update","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            hookConfigs.put(11072,new ApiHookInfo(11072,"android.content.ContentResolver.call","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            // Result setters on Activity and BroadcastReceiver share the content-only list.
            hookConfigs.put(11071,new ApiHookInfo(11071,"android.app.Activity.setResult","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            hookConfigs.put(11070,new ApiHookInfo(11070,"android.content.BroadcastReceiver.setResultExtras","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            hookConfigs.put(11069,new ApiHookInfo(11069,"android.content.BroadcastReceiver.setResult","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"around"));
            // ContentProvider callbacks are "before", unlike the ContentResolver calls that reach
            // them, which are "around".
            hookConfigs.put(11068,new ApiHookInfo(11068,"android.content.ContentProvider.query","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"before"));
            hookConfigs.put(11067,new ApiHookInfo(11067,"android.content.ContentProvider.call","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"before"));
            hookConfigs.put(11066,new ApiHookInfo(11066,"android.content.ContentProvider.applyBatch","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"before"));
            // Service.onBind and ServiceConnection.onServiceConnected close the table as "before"
            // callbacks with the content key.
            hookConfigs.put(11065,new ApiHookInfo(11065,"android.app.Service.onBind","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"before"));
            hookConfigs.put(11064,new ApiHookInfo(11064,"android.content.ServiceConnection.onServiceConnected","","",new String[]{},new String[]{},new String[]{"-6267612998153757685"},"before"));

            // resolve each entry's invoker ids into the registered invoker instances
            for (ApiHookInfo info : hookConfigs.values()) {
                // Kept in a local variable because the record's field is cleared to null at the
                // end of this iteration.
                final String[] invokerIds = info.invokerIds;
                // One slot per key, in the same order, so invokes[i] always corresponds to
                // invokerIds[i]; a record with no keys would get a zero-length array.
                ActionInvoker[] invokes = new ActionInvoker[invokerIds.length];
                for (int i = 0; i < invokerIds.length; i++) {
                    // A key missing from invokerMap leaves a null slot, with no filtering. For
                    // record 11098, keys "-7429938309886356696" and "-6267612998153757685" give
                    // the ActivityStartActionInvoker and ContentActionInvoker instances at indices
                    // 0 and 1.
                    invokes[i] = invokerMap.get(invokerIds[i]);
                }
                // Each record gets its own array, but the elements are the single instances
                // created in initInvokers, so every record listing the same key shares one invoker
                // object and any state it holds.
                info.invokers = invokes;
                // After this only the resolved instances remain; code that reads invokerIds later
                // sees null, and running this loop again on the same records would throw
                // NullPointerException at the length read.
                info.invokerIds = null;
            }
        } catch (Throwable t) {
            // initialization failures are ignored
        }
    }

}
