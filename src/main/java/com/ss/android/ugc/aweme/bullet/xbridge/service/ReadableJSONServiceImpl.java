/*
 * Converts bridge data (ReadableArray and BridgeParams maps) into org.json JSONArray and
 * JSONObject trees, and hands out a shared instance of the service. The two public converters call
 * each other recursively. Each one reads an entry's ReadableType, recurses into nested arrays and
 * maps, and copies strings, ints, booleans and, inside arrays, byte arrays directly. Generic
 * Number entries go through a getNumber overload that returns the narrowest of Integer, Long or
 * Double. The only shared state is the lazily created instance stored in ServiceRegistry.
 */
package com.ss.android.ugc.aweme.bullet.xbridge.service;

import X.ConfigFailure;
import X.BridgeParams;
import kotlin.collections.CollectionsKt;
import X.ReadableArray;
import X.ReadableMapKeySetIterator;
import X.ReadableType;
import X.ServiceRegistry;

import com.bytedance.ies.xbridge.autoservice.IReadableJSONService;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReadableJSONServiceImpl implements IReadableJSONService {
    /**
     * Returns the service that ServiceRegistry.getService finds for this interface, passing
     * allowCache through. If there is none, it falls back to a single lazily created
     * ReadableJSONServiceImpl kept in ServiceRegistry.readableJSONService.
     */
    public static IReadableJSONService createIReadableJSONServicebyMonsterPlugin(boolean allowCache) {
        IReadableJSONService service = ServiceRegistry.getService(IReadableJSONService.class, allowCache);
        if (service != null) {
            return service;
        }
        // The field is checked before the lock and again inside it, so a thread that waited on the
        // lock reuses the instance another thread just stored instead of creating a second one.
        if (ServiceRegistry.readableJSONService == null) {
            synchronized (IReadableJSONService.class) {
                if (ServiceRegistry.readableJSONService == null) {
                    ServiceRegistry.readableJSONService = new ReadableJSONServiceImpl();
                }
            }
        }
        return ServiceRegistry.readableJSONService;
    }

    /**
     * Reads the element as an int and as a double, each in its own try, so a throwing getter only
     * makes that one reading 0. It returns Integer if the two readings are equal, else Long if the
     * double survives a long cast unchanged, else Double. Example: 3 gives Integer 3. For 5.0E9 no
     * int matches, but the cast gives 5000000000, which compares equal, so the result is Long. For
     * 2.5 both tests fail and the result is Double 2.5.
     */
    private final Number getNumber(ReadableArray readableArray, int index) {
        int intValue;
        Object intResult;
        Object doubleResult;
        double dValue;
        long longValue;
        try {
            intResult = Integer.valueOf(readableArray.getInt(index));
        } catch (Throwable error) {
            intResult = new ConfigFailure(error);
        }
        Integer intNum = null;
        if (!(intResult instanceof ConfigFailure)) {
            intNum = (Integer) intResult;
        }
        if (intNum != null) {
            intValue = intNum.intValue();
        } else {
            intValue = 0;
        }
        try {
            doubleResult = Double.valueOf(readableArray.getDouble(index));
        } catch (Throwable error) {
            doubleResult = new ConfigFailure(error);
        }
        Double doubleNum = (Double) (!(doubleResult instanceof ConfigFailure) ? doubleResult : null);
        if (doubleNum != null) {
            dValue = doubleNum.doubleValue();
        } else {
            dValue = 0.0d;
        }
        // NaN becomes 0.0, so a NaN element, like one where both reads fail, comes back as Integer
        // 0.
        if (Double.isNaN(dValue)) {
            dValue = 0.0d;
        }
        // Double.compare, unlike ==, tells 0.0 from -0.0, so -0.0 fails this test and the long
        // test and is returned as Double -0.0.
        if (Double.compare((double) intValue, dValue) == 0) {
            return Integer.valueOf(intValue);
        }
        // For an infinity the cast gives Long.MAX_VALUE, whose double value differs from Infinity,
        // so infinities stay Double.
        longValue = (long) dValue;
        if (Double.compare(dValue, (double) longValue) == 0) {
            return Long.valueOf(longValue);
        }
        return Double.valueOf(dValue);
    }

    /**
     * Applies the same int-then-double reading and the same Integer/Long/Double choice to the
     * value stored under key.
     */
    private final Number getNumber(BridgeParams eventParams, String key) {
        int intValue;
        Object intResult;
        Object doubleResult;
        double dValue;
        long longValue;
        try {
            intResult = Integer.valueOf(eventParams.getInt(key));
        } catch (Throwable error) {
            intResult = new ConfigFailure(error);
        }
        Integer intNum = null;
        if (!(intResult instanceof ConfigFailure)) {
            intNum = (Integer) intResult;
        }
        if (intNum != null) {
            intValue = intNum.intValue();
        } else {
            intValue = 0;
        }
        try {
            doubleResult = Double.valueOf(eventParams.getDouble(key));
        } catch (Throwable error) {
            doubleResult = new ConfigFailure(error);
        }
        Double doubleNum = (Double) (!(doubleResult instanceof ConfigFailure) ? doubleResult : null);
        if (doubleNum != null) {
            dValue = doubleNum.doubleValue();
        } else {
            dValue = 0.0d;
        }
        if (Double.isNaN(dValue)) {
            dValue = 0.0d;
        }
        if (Double.compare((double) intValue, dValue) == 0) {
            return Integer.valueOf(intValue);
        }
        longValue = (long) dValue;
        if (Double.compare(dValue, (double) longValue) == 0) {
            return Long.valueOf(longValue);
        }
        return Double.valueOf(dValue);
    }

    /**
     * Applies the same narrowing to two supplied readings. A supplier that throws or returns null,
     * which fails on unboxing, counts as 0 for that reading.
     */
    private final Number getNumber(Function0<Integer> intSupplier, Function0<Double> doubleSupplier) {
        int intValue;
        Object intResult;
        Object doubleResult;
        double dValue;
        long longValue;
        try {
            intResult = Integer.valueOf(intSupplier.invoke().intValue());
        } catch (Throwable error) {
            intResult = new ConfigFailure(error);
        }
        Integer intNum = null;
        if (!(intResult instanceof ConfigFailure)) {
            intNum = (Integer) intResult;
        }
        if (intNum != null) {
            intValue = intNum.intValue();
        } else {
            intValue = 0;
        }
        try {
            doubleResult = Double.valueOf(doubleSupplier.invoke().doubleValue());
        } catch (Throwable error) {
            doubleResult = new ConfigFailure(error);
        }
        Double doubleNum = (Double) (!(doubleResult instanceof ConfigFailure) ? doubleResult : null);
        if (doubleNum != null) {
            dValue = doubleNum.doubleValue();
        } else {
            dValue = 0.0d;
        }
        if (Double.isNaN(dValue)) {
            dValue = 0.0d;
        }
        if (Double.compare((double) intValue, dValue) == 0) {
            return Integer.valueOf(intValue);
        }
        longValue = (long) dValue;
        if (Double.compare(dValue, (double) longValue) == 0) {
            return Long.valueOf(longValue);
        }
        return Double.valueOf(dValue);
    }

    /**
     * Visits as many positions as toList() returns and reads each position's type and value again
     * by index. A null nested array or map, or a type with no case, appends nothing, so later
     * elements move down one place in the output. Nesting is handled by recursion with no depth
     * limit.
     */
    @Override // com.bytedance.ies.xbridge.autoservice.IReadableJSONService
    public final JSONArray xReadableArrayToJSONArray(ReadableArray readableArray) {
        JSONArray jsonArray = new JSONArray();
        int i = 0;
        for (Object element : readableArray.toList()) {
            int nextIndex = i + 1;
            // i becomes negative only if the counter overflows past Integer.MAX_VALUE, and then
            // throwIndexOverflow throws instead of reading a negative index.
            if (i >= 0) {
                ReadableType type = readableArray.getType(i);
                switch (type) {
                    case Array: {
                        ReadableArray array = readableArray.getArray(i);
                        if (array != null) {
                            jsonArray.put(xReadableArrayToJSONArray(array));
                        }
                        break;
                    }
                    case Map: {
                        BridgeParams map = readableArray.getMap(i);
                        if (map != null) {
                            jsonArray.put(xReadableMapToJSONObject(map));
                        }
                        break;
                    }
                    case String:
                        jsonArray.put(readableArray.getString(i));
                        break;
                    // Number entries are normalized by getNumber, while Int entries are copied as
                    // read.
                    case Number:
                        jsonArray.put(getNumber(readableArray, i));
                        break;
                    case Int:
                        jsonArray.put(readableArray.getInt(i));
                        break;
                    case Boolean:
                        jsonArray.put(readableArray.getBoolean(i));
                        break;
                    // The byte array is put as the object getByteArray returns. The map converter
                    // has no such case and drops these values.
                    case ByteArray:
                        jsonArray.put(readableArray.getByteArray(i));
                        break;
                    default:
                        break;
                }
                i = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        return jsonArray;
    }

    /**
     * Walks the keys in iterator order and puts each converted value under the same key, using the
     * array converter's type cases without ByteArray. A null nested array or map, or an unhandled
     * type, leaves that key out of the result.
     */
    @Override // com.bytedance.ies.xbridge.autoservice.IReadableJSONService
    public final JSONObject xReadableMapToJSONObject(BridgeParams eventParams) {
        try {
            JSONObject jsonObject = new JSONObject();
            ReadableMapKeySetIterator keySetIterator = eventParams.keySetIterator();
            while (keySetIterator.hasNextKey()) {
                String nextKey = keySetIterator.nextKey();
                ReadableType type = eventParams.getType(nextKey);
                switch (type) {
                    case Array: {
                        ReadableArray array = eventParams.getArray(nextKey);
                        if (array != null) {
                            jsonObject.put(nextKey, xReadableArrayToJSONArray(array));
                        }
                        break;
                    }
                    case Map: {
                        BridgeParams map = eventParams.getMap(nextKey);
                        if (map != null) {
                            jsonObject.put(nextKey, xReadableMapToJSONObject(map));
                        }
                        break;
                    }
                    case String:
                        jsonObject.put(nextKey, eventParams.getString(nextKey));
                        break;
                    case Number:
                        jsonObject.put(nextKey, getNumber(eventParams, nextKey));
                        break;
                    case Int:
                        jsonObject.put(nextKey, eventParams.getInt(nextKey));
                        break;
                    case Boolean:
                        jsonObject.put(nextKey, eventParams.getBoolean(nextKey));
                        break;
                    default:
                        break;
                }
            }
            return jsonObject;
        } catch (Throwable th) {
            // JSONObject.put declares a checked JSONException; it is passed on unchecked
            throw rethrow(th);
        }
    }

    /**
     * Throws the given Throwable unchanged while declaring only a type parameter, so a checked
     * exception leaves the caller unwrapped and undeclared. The cast to T is erased at run time
     * and never fails. The RuntimeException return type lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
