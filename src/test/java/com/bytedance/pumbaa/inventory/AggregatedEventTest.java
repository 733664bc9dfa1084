/*
 * Round-trips a list holding one AggregatedEvent through AggregatedEvent.gson, both to JSON and
 * back as an array. It checks that the count, the status values, a JSONArray page stack, the call
 * stacks and the hash all survive the trip.
 */
package com.bytedance.pumbaa.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AggregatedEventTest {

    @Test
    public void persistedAggregatesReadBackWithTheirStatusCountAndStacks() {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("api", "getDeviceId");
        // This status value is a JSONArray, which must come back as a JSONArray rather than Gson's
        // default type for a JSON list.
        status.put("pl_page_stack", new JSONArray(Arrays.asList("Main", "Detail")));
        AggregatedEvent event = new AggregatedEvent(3, status,
                new LinkedHashSet<>(Collections.singletonList("at A.b(A.java:1)")), -1);

        String json = AggregatedEvent.gson.toJson(Collections.singletonList(event));
        AggregatedEvent[] read = AggregatedEvent.gson.fromJson(json, AggregatedEvent[].class);

        assertEquals(1, read.length);
        // The count of 3 given to the constructor must survive the round trip.
        assertEquals(3, read[0].count);
        assertEquals("getDeviceId", read[0].statusMap.get("api"));
        assertTrue(read[0].statusMap.get("pl_page_stack") instanceof JSONArray);
        assertEquals("Detail", ((JSONArray) read[0].statusMap.get("pl_page_stack")).optString(1));
        assertEquals(event.callStacks, read[0].callStacks);
        // The hash must match after reading back, so a restored aggregate gives the same hash as
        // the one written.
        assertEquals(event.getHash(), read[0].getHash());
    }
}
