/*
 * Static hooks that the native effect code relies on are kept here, with a path for pushing A/B
 * config values back into native code. The resource finder creates and releases a native finder
 * bound to an effect handle. The A/B callback answers typed lookups, whose results are wrapped as
 * VEValue. setABConfigValue unpacks an entry by type and sends it to native code. Both hooks are
 * plain static fields that the setters replace at any time.
 */
package com.ss.android.velitevideo.config;

import X.ABConfigCallback;
import X.ABConfigEntry;
import X.ABConfigType;
import X.EffectResourceFinder;

import com.bef.effectsdk.FileResourceFinder;
import com.ss.android.vesdklite.config.VEValue;
import com.ss.android.vesdklite.log.LELogcat;

public class VEEffectConfig {
    /**
     * While null, getABConfigValue returns null for every key.
     */
    public static ABConfigCallback mCallback;
    /**
     * Starts as a file-based finder built with an empty path. setResourceFinder may replace it
     * with null, after which both finder methods throw.
     */
    public static EffectResourceFinder sFinder = new FileResourceFinder("");

    /**
     * A zero handle yields 0 without touching the finder. Otherwise the finder's native pointer is
     * returned, and the caller later passes the same handle to releaseNativeFinder.
     */
    public static long getNativeFinder(long effectHandle) {
        if (effectHandle == 0) {
            LELogcat.Log(4, "VEEffectConfig", "getNativeFinder effectHandler is null");
            return 0;
        }
        // The field is read once into a local, so a concurrent setResourceFinder cannot change it
        // between the null check and the call.
        EffectResourceFinder finder = sFinder;
        if (finder != null) {
            return finder.createNativeResourceFinder(effectHandle);
        } else {
            throw new RuntimeException("Error call finder related interface.");
        }
    }

    public static void releaseNativeFinder(long effectHandle) {
        if (effectHandle == 0) {
            LELogcat.Log(4, "VEEffectConfig", "getNativeFinder effectHandler is null");
            return;
        }
        if (sFinder != null) {
            LELogcat.Log(2, "VEEffectConfig", "getNativeFinder effectHandler " + sFinder.getClass().getCanonicalName());
            sFinder.release(effectHandle);
        } else {
            throw new RuntimeException("Error call finder related interface.");
        }
    }

    public static void setEffectABCallback(ABConfigCallback callback) {
        mCallback = callback;
    }

    public static void setResourceFinder(EffectResourceFinder finder) {
        sFinder = finder;
    }

    public static VEValue getABConfigValue(String name, int type) {
        ABConfigCallback callback = mCallback;
        if (callback == null) {
            return null;
        }
        // The int type is used as an ABConfigType ordinal, so it must lie in 0 to values().length
        // - 1, or the lookup throws ArrayIndexOutOfBoundsException.
        Object value = callback.getValue(name, ABConfigType.values()[type]);
        if (value == null) {
            return null;
        }
        // VEValue receives the same int code that selected the enum constant.
        VEValue veValue = new VEValue(value, type);
        LELogcat.Log(2, "VEEffectConfig", "key:" + name + " getABConfigValue:" + value);
        return veValue;
    }

    public static void setABConfigValue(String key, ABConfigEntry abConfigEntry) {
        ABConfigType type = abConfigEntry.type;
        // Each case fills only its own value slot and passes placeholders in the others. The
        // ordinal tells native code which slot to read. The value must match the declared type, or
        // the cast throws ClassCastException. A null Boolean, Integer or Float throws
        // NullPointerException on unboxing. A null type fails at the switch.
        switch (type) {
            case BOOLEAN:
                nativeSetABConfigValue(key, (Boolean) abConfigEntry.value, 0, 0.0F, null, type.ordinal());
                break;
            case INTEGER:
                nativeSetABConfigValue(key, false, (Integer) abConfigEntry.value, 0.0F, null, type.ordinal());
                break;
            case FLOAT:
                nativeSetABConfigValue(key, false, 0, (Float) abConfigEntry.value, null, type.ordinal());
                break;
            case STRING:
                nativeSetABConfigValue(key, false, 0, 0.0F, (String) abConfigEntry.value, type.ordinal());
                break;
            // Any other type sends nothing to native code, but the entry is still logged below.
            default:
                break;
        }
        LELogcat.Log(2, "VEEffectConfig", "setABConfigValue:" + key + "value:" + abConfigEntry.value);
    }

    public static native void nativeSetABConfigValue(String key, boolean bValue, int iValue, float fValue, String sValue, int type);
}
