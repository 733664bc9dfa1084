/*
 * Works out which native ABI the running app uses and exposes CPU ABI facts from Build. getHostAbi
 * caches, once per process, the result of inferHostAbi, which first reads the hidden primaryCpuAbi
 * of the application info by reflection and checks it against the process bitness, then falls back
 * to scanning the APK's lib folders against the device's preferred ABIs. getCurrentAbi and
 * isCurrent64Bit map that host ABI through sCpuTypes. Reflection goes through getField, which
 * caches fields by class and name in sFieldCache, and a JSONObject records which branch decided
 * the result.
 */
package com.ss.android.ugc.aweme.host.shell.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class AbiHelper {
    /**
     * Maps each known ABI directory name to its bitness, 32 or 64; names missing from it are
     * ignored by the APK scan and treated as unknown bitness elsewhere.
     */
    public static Map<String, Integer> sCpuTypes;
    /**
     * Keyed by getKey, for example "class android.content.pm.ApplicationInfo#primaryCpuAbi"; a
     * field found on a superclass is cached under the subclass's key.
     */
    public static Map<String, Field> sFieldCache;
    /**
     * The volatile fields are lazily filled caches; null means not computed yet.
     */
    public static volatile String sCurrentAbi;
    public static volatile String sHostAbi;
    public static volatile String s64CpuSupport;

    static {
        sCpuTypes = new HashMap<>();
        sFieldCache = new HashMap<>();
        sCpuTypes.put("armeabi", 32);
        sCpuTypes.put("armeabi-v7a", 32);
        sCpuTypes.put("arm64-v8a", 64);
        sCpuTypes.put("x86", 32);
        sCpuTypes.put("x86_64", 64);
        sCpuTypes.put("mips", 32);
        sCpuTypes.put("mips64", 64);
        sCurrentAbi = null;
        s64CpuSupport = null;
    }

    public static void addCategory(JSONObject json, String key, String val) {
        try {
            // JSON failures are printed and swallowed, so the diagnostic object never stops ABI
            // detection.
            json.put(key, val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException("");
        }
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new IllegalArgumentException("");
        }
        return reference;
    }

    public static void checkTrue(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException("");
        }
    }

    public static PackageInfo getPackageInfoWithHook
            (PackageManager pm, String packageName, int flagPermission, String s) throws PackageManager.NameNotFoundException {
        // The same args array is handed to preInvoke and postInvoke so the hook sees the call
        // exactly as made.
        Object[] args = {packageName, flagPermission};
        final HeliosApiHook helios = new HeliosApiHook();
        final ExtraInfo extra = new ExtraInfo(false, "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;", s);
        final Result result = helios.preInvoke(10054, "android/content/pm/PackageManager", "getPackageInfo",
                pm, args, "android.content.pm.PackageInfo", extra);

        // When the hook intercepts, the PackageManager is never called and the hook's value is
        // returned; postInvoke then gets a null result and false.
        if (result.intercept) {
            helios.postInvoke(null, 10054, "android/content/pm/PackageManager", "getPackageInfo",
                    pm, args, extra, false);
            return (PackageInfo) result.returnValue;
        } else {
            final PackageInfo info = pm.getPackageInfo(packageName, flagPermission);
            helios.postInvoke(info, 10054, "android/content/pm/PackageManager", "getPackageInfo",
                    pm, args, extra, true);
            return info;
        }
    }

    /**
     * Collect all So Files in this apk
     *
     * @param apkFile apk file.
     * @return all so zip entry set, map key is "armeabi" or "armeabi-v7a" etc, value contains a collection of zipentries.
     */
    public static Map<String, List<ZipEntry>> getAllSoZipEntries(ZipFile apkFile) {
        // For example "lib/arm64-v8a/libfoo.so" splits into "lib", "arm64-v8a", "libfoo.so" and is
        // filed under "arm64-v8a"; "lib/riscv64/libfoo.so" is skipped because that name is not in
        // sCpuTypes.
        final HashMap<String, List<ZipEntry>> allSoZipEntrySet = new HashMap<>();
        final Enumeration<? extends ZipEntry> entries = apkFile.entries();
        // Only files directly under one lib subfolder whose name starts with "lib" match; deeper
        // paths and other folders are rejected.
        final Pattern pattern = Pattern.compile("^lib/[^/]+/lib[^/]+.so$");

        while (entries.hasMoreElements()) {
            final ZipEntry entry = entries.nextElement();
            final boolean matcherResult = pattern.matcher(entry.getName()).matches();
            if (!entry.isDirectory() && matcherResult) {
                final String[] splits = entry.getName().split(File.separator);
                if (splits == null || splits.length < 2) {
                    continue; // skip
                }

                final String cpuType = splits[splits.length - 2];// Cpu type name is in path "lib/${cpu_type_name}/libxxx.so"
                if (sCpuTypes.containsKey(cpuType)) {
                    if (allSoZipEntrySet.get(cpuType) == null) {
                        allSoZipEntrySet.put(cpuType, new LinkedList<ZipEntry>());
                    }

                    allSoZipEntrySet.get(cpuType).add(entry);
                }
            }
        }
        return allSoZipEntrySet;
    }

    public static int getCompatAbi() {
        try {
            // Process.is64Bit exists from API 23; on older platforms the NoSuchMethodError branch
            // returns 0, meaning bitness is unknown.
            if (android.os.Process.is64Bit()) {
                return 64;
            } else {
                return 32;
            }
        } catch (Exception e) {
            return 0;
        } catch (NoSuchMethodError e) {
            return 0;
        }
    }

    /**
     * Get all CPU ABI of current devices, joined by comma.
     * If no supported ABI is listed, {@link Build#CPU_ABI} is used instead.
     */
    public static String getCpuAbi() {
        try {
            StringBuilder abi = new StringBuilder();
            if (Build.SUPPORTED_ABIS.length > 0) {
                // For a device listing arm64-v8a, armeabi-v7a and armeabi the result is
                // "arm64-v8a, armeabi-v7a, armeabi".
                for (int idx = 0; idx < Build.SUPPORTED_ABIS.length; idx++) {
                    abi.append(Build.SUPPORTED_ABIS[idx]);
                    if (idx != Build.SUPPORTED_ABIS.length - 1) {
                        abi.append(", ");
                    }
                }
            } else {
                abi = new StringBuilder(Build.CPU_ABI);
            }

            final String cpuAbi = abi.toString();

            return cpuAbi;
        } catch (Exception e) {
            return "unknown";
        }
    }

    public static boolean isAndroidLHigher() {
        return true;
    }

    public static String getCurrentAbi(Context context) {
        if (sCurrentAbi == null ) {
            // Only bitness is kept: an x86_64 host maps to 64 and gives "arm64-v8a", and any ABI
            // missing from sCpuTypes falls to the default "armeabi-v7a".
            final String hostAbi = getHostAbi(context);
            Integer currentBit = sCpuTypes.get(hostAbi);
            currentBit = currentBit == null ? -1 : currentBit;
            switch (currentBit) {
                case 32:
                    sCurrentAbi = "armeabi-v7a";
                    break;
                case 64:
                    sCurrentAbi = "arm64-v8a";
                    break;
                default:
                    sCurrentAbi = "armeabi-v7a";
            }
        }

        return sCurrentAbi;
    }

    public static Field getField(Class<?> clazz, String name) {
        checkNotNull(clazz, "The class must not be null");
        checkTrue(!TextUtils.isEmpty(name), "The field name must not be blank");

        Field field;

        // The cache lock is held only around map access, so two threads may both search the
        // hierarchy and store the same field.
        final String key = getKey(clazz, name);

        synchronized (sFieldCache) {
            field = sFieldCache.get(key);
        }

        if (field != null) {
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            return field;
        }

        // Walks up the superclass chain until a declared field with this name is found; null is
        // returned only after Object has been checked.
        while (clazz != null) {
            try {
                field = clazz.getDeclaredField(name);

                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                synchronized (sFieldCache) {
                    sFieldCache.put(key, field);
                }

                return field;
            } catch (NoSuchFieldException e) {
                /* ok to ignore this one. */
            }

            clazz = clazz.getSuperclass();
        }

        return null;
    }

    public static String getHostAbi(Context context) {
        // Double-checked locking on the volatile field, so inferHostAbi runs at most once per
        // process and later calls return the cached value.
        if (sHostAbi == null) {
            synchronized (AbiHelper.class) {
                if (sHostAbi == null) {
                    sHostAbi = inferHostAbi(context);
                }
            }
        }
        return sHostAbi;
    }

    public static String getKey(Class<?> clazz, String name) {
        return clazz.toString() + '#' + name;
    }

    public static String getOnlyHostAbi() {
        try {
            String clzName = Build.CPU_ABI;
            // Prefers the first supported ABI when the list is non-empty; an empty name or any
            // exception gives "unknown".
            if (isAndroidLHigher()) {
                final String[] abis = Build.SUPPORTED_ABIS;
                if (abis.length > 0) {
                    clzName =  Build.SUPPORTED_ABIS[0];
                }
            }

            if (!TextUtils.isEmpty(clzName)) {
                return clzName;
            }
        } catch (Exception e) { // ignore
        }

        return "unknown";
    }

    public static String getSupport64Cpu() {
        if (s64CpuSupport == null) {
            synchronized (AbiHelper.class) {
                if (s64CpuSupport == null) {
                    // Stored as the string "true" or "false", based on a substring search in the
                    // joined ABI list from getCpuAbi.
                    s64CpuSupport = String.valueOf(getCpuAbi().contains("arm64-v8a"));
                }
            }
        }
        return s64CpuSupport;
    }

    public static String inferHostAbi(Context context) {
        JSONObject json = initCategory();
        // Auto detection returns null when primaryCpuAbi is missing, disagrees with the process
        // bitness, or throws; only then is the APK scanned.
        String hostAbi = inferHostAbiAuto(context, json);
        if (hostAbi != null) {
            return hostAbi;
        } else {
            return inferHostAbiManual(context, json);
        }
    }

    /**
     * Use the primary CPU ABI of the application info when the process bitness
     * is unknown (compat_abi == 0) or matches it.
     */
    public static String inferHostAbiAuto(Context context, JSONObject json) {
        try {
            // primaryCpuAbi is not public on ApplicationInfo, so it is read through getField's
            // reflection.
            String hostAbi = (String) readField(context.getApplicationInfo(), "primaryCpuAbi");
            addCategory(json, "primaryCpuAbi", hostAbi);

            if (hostAbi != null) {
                int compatAbi = 0;
                if (isAndroidMOrHigher()) {
                    // Process.is64Bit API: 23
                    compatAbi = getCompatAbi();
                }
                addCategory(json, "processMode", compatAbi + "");

                // With known bitness the ABI must match it: a "armeabi-v7a" primary ABI in a
                // 64-bit process gives 32 against 64, so null is returned; an ABI absent from
                // sCpuTypes makes the unboxing throw, landing in the catch below.
                if (compatAbi == 0 || sCpuTypes.get(hostAbi) == compatAbi) {
                    return hostAbi;
                }
            }
        } catch (Throwable e) {
            addCategory(json, "autoError", "1");
        }
        return null;
    }

    /**
     * Manual got abi.
     */
    public static String inferHostAbiManual(Context context, JSONObject json) {
        String apkPath = null;

        try {
            try {
                PackageInfo info = getPackageInfoWithHook(context.getPackageManager(), context.getPackageName(), 0, "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOKncIuAzzqvdhzbjfhAMjd1BSUWik8uE+eI");
                apkPath = info.applicationInfo.sourceDir;
            } catch (PackageManager.NameNotFoundException e) { }

            // If the package lookup failed, apkPath is still null, the File constructor throws,
            // and control goes to the catch that records manualError.
            final File apkFile = new File(apkPath);
            final ZipFile zipFile = new ZipFile(apkFile);
            final Set<String> allSoZipEntrySet = getAllSoZipEntries(zipFile).keySet();
            final Set<String> supportedApks = new HashSet<>(allSoZipEntrySet);

            try {
                zipFile.close();
            } catch (IOException e) { }

            final String[] supportedABIs = Build.SUPPORTED_ABIS;
            // An APK with no recognised native libraries takes the device's first supported ABI.
            if (supportedApks.isEmpty()) {
                addCategory(json, "supportedABI0", supportedABIs[0]);
                return supportedABIs[0];
            }

            // Device ABIs are tried in the device's preference order: with arm64-v8a, armeabi-v7a,
            // armeabi and an APK carrying only armeabi-v7a, armeabi-v7a is returned.
            for (String abi : supportedABIs) {
                if (supportedApks.contains(abi)) {
                    addCategory(json, "matchCpuAbi", abi);
                    return abi;
                }
            }
        } catch (Throwable e) {
            addCategory(json, "manualError", "1");
        }

        // Reached when no device ABI matched an APK lib folder or any step threw; the first
        // supported ABI is the last fallback.
        final String[] supportedABIs = Build.SUPPORTED_ABIS;

        addCategory(json, "defaultABI0", supportedABIs[0]);
        return supportedABIs[0];
    }

    public static JSONObject initCategory() {
        // Every key starts at "0" so the object shows which keys a branch later overwrote.
        JSONObject json = new JSONObject();
        try {
            json.put("primaryCpuAbi", "0");
            json.put("processMode", "0");
            json.put("supportedABI0", "0");
            json.put("matchCpuAbi", "0");
            json.put("defaultABI0", "0");
            json.put("defaultABI", "0");
            json.put("autoError", "0");
            json.put("manualError", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static boolean isAndroidMOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Check if the host ABI is a 64-bit one.
     *
     * @param context context.
     * @return <code>true</code> if the host ABI is 64-bit, otherwise <code>false</code>.
     */
    public static boolean isCurrent64Bit(Context context) {
        final String hostAbi = getHostAbi(context);
        // The hash lookup is unboxed for the comparison, so a host ABI missing from sCpuTypes
        // throws instead of returning false.
        return sCpuTypes.get(hostAbi) == 64;
    }

    /**
     * Read a field in the target object with the name.
     *
     * @param target target object.
     * @param name   field name.
     * @return The value in the field, or <code>null</code> if no such field exists.
     * @throws IllegalAccessException if the field cannot be accessed.
     */
    public static Object readField(Object target, String name) throws IllegalAccessException {
        checkNotNull(target, "target object must not be null");

        final Class<?> clazz = target.getClass();
        final Field field = getField(clazz, name);
        // A missing field yields null rather than an exception; the field is looked up on the
        // target's runtime class and its superclasses.
        return field != null ? readField(field, target) : null;
    }

    /**
     * Read the value of a field from the target object.
     *
     * @param field  field.
     * @param target target object.
     * @return The value in the field.
     * @throws IllegalAccessException if the field cannot be accessed.
     */
    public static Object readField(Field field, Object target) throws IllegalAccessException {
        checkArgument(field != null, "The field must not be null");

        // Fields from getField are already accessible, but fields passed in directly may not be,
        // so access is forced before reading.
        if (!field.isAccessible()) {
            field.setAccessible(true);
        }

        return field.get(target);
    }

}
