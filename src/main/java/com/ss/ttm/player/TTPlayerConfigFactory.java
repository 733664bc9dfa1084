/*
 * Builds the player engine configuration and decides, for each get and set of int, long and float
 * options, whether the config center handles it. createConfig wraps a new TTPlayerDefaultConfig in
 * a NormalConfig, while the six routing checks look only at the device value.
 */
package com.ss.ttm.player;

import app.core.MediaConfigManager;
import app.core.PlayerEngineConfig;

import com.tiktok.ttkmedia.configcenter.NormalConfig;

import java.util.HashSet;
import java.util.Set;

public class TTPlayerConfigFactory {
    /**
     * Collects the varargs values into a set, so duplicates collapse: MakeHashSet(1, 1, 2) yields
     * {1, 2}, and a call with no arguments yields an empty set.
     */
    public static Set<Integer> MakeHashSet(int... nums) {
        HashSet<Integer> set = new HashSet<>();
        int[] values = nums;
        int count = nums.length;

        for(int index = 0; index < count; ++index) {
            int num = values[index];
            set.add(num);
        }

        return set;
    }

    public static PlayerEngineConfig createConfig() {
        MediaConfigManager manager = MediaConfigManager.getInstance();
        TTPlayerDefaultConfig defaultConfig = new TTPlayerDefaultConfig();
        // The default config is the only input to the returned NormalConfig.
        return new NormalConfig(defaultConfig);
    }

    /**
     * The option argument is never read, so routing depends on the device alone: device 3 gives
     * true and any other value, such as 0, gives false.
     */
    public static boolean shouldUseConfigCenterForGetIntOption(int device, int option) {
        if (device == 3) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean shouldUseConfigCenterForGetLongOption(int device, int option) {
        if (device == 3) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean shouldUseConfigCenterForGetFloatOption(int device, int option) {
        if (device == 3) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean shouldUseConfigCenterForSetIntOption(int device, int option) {
        if (device == 3) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean shouldUseConfigCenterForSetLongOption(int device, int option) {
        if (device == 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same device-only rule as the other five checks.
     */
    public static boolean shouldUseConfigCenterForSetFloatOption(int device, int option) {
        if (device == 3) {
            return true;
        } else {
            return false;
        }
    }
}
