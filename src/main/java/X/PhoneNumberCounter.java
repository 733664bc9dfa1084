/*
 * Call counts per number, kept in memory only; ConcurrentHashMap rejects a null number as a key.
 */
package X;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** How many times each advertiser phone number was called from an ad's call sheet in this process. */
public final class PhoneNumberCounter {
    public static final Map<String, Integer> counts = new ConcurrentHashMap<>();

    private PhoneNumberCounter() {
    }
}
