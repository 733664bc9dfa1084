/*
 * Collects integer, float and long player options in parallel key and value arrays, each type with
 * its own count, and then hands the filled prefixes to a PlayerEngineConfig with one call per
 * type. Each add method doubles both arrays of its type when they are full, so keys and values
 * always stay the same length.
 */
package app.core;

import java.util.Arrays;

public final class OptionBuffer {
    public int intCount = 0;
    public int floatCount = 0;
    public int longCount = 0;
    /**
     * Integer options start with room for 200 entries; the float and long arrays start at 20.
     */
    public int[] intKeys = new int[200];
    public int[] intValues = new int[200];
    public int[] floatKeys = new int[20];
    public float[] floatValues = new float[20];
    public int[] longKeys = new int[20];
    public long[] longValues = new long[20];

    /**
     * The argument order here is value first and key second, unlike the int and long variants.
     */
    public final void addFloatOption(float value, int key) {
        int index = floatCount;
        int[] keys = floatKeys;
        // Doubling example: the 21st float option finds floatCount 20 equal to length 20, so both
        // arrays grow to 40 before index 20 is written.
        if (index >= keys.length) {
            int newLength = keys.length * 2;
            floatKeys = Arrays.copyOf(keys, newLength);
            floatValues = Arrays.copyOf(floatValues, newLength);
        }

        // Re-reads the fields, because the copy may have replaced the arrays.
        keys = floatKeys;
        index = floatCount;
        keys[index] = key;
        floatValues[index] = value;
        ++floatCount;
    }

    public final void addIntOption(int key, int value) {
        int index = intCount;
        int[] keys = intKeys;
        if (index >= keys.length) {
            int newLength = keys.length * 2;
            intKeys = Arrays.copyOf(keys, newLength);
            intValues = Arrays.copyOf(intValues, newLength);
        }

        keys = intKeys;
        index = intCount;
        keys[index] = key;
        intValues[index] = value;
        ++intCount;
    }

    public final void addLongOption(int key, long value) {
        int index = longCount;
        int[] keys = longKeys;
        if (index >= keys.length) {
            int newLength = keys.length * 2;
            longKeys = Arrays.copyOf(keys, newLength);
            longValues = Arrays.copyOf(longValues, newLength);
        }

        keys = longKeys;
        index = longCount;
        keys[index] = key;
        longValues[index] = value;
        ++longCount;
    }

    /**
     * Only the first count entries of each array are meaningful; a type with no entries is
     * skipped, so the config gets no call for it.
     */
    public final void applyTo(PlayerEngineConfig config) {
        if (intCount > 0) {
            config.setIntOptions(intKeys, intValues, intCount);
        }

        if (floatCount > 0) {
            config.setFloatOptions(floatKeys, floatValues, floatCount);
        }

        if (longCount > 0) {
            config.setLongOptions(longKeys, longValues, longCount);
        }

    }
}
