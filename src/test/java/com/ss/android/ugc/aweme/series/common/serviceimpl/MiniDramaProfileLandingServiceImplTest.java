/*
 * Checks that MiniDramaProfileLandingServiceImpl keeps one saved pair of collection id and video
 * id, tied to a series id. It strips leading zeros and returns the pair only when asked for that
 * series.
 */
package com.ss.android.ugc.aweme.series.common.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class MiniDramaProfileLandingServiceImplTest {
    @Test
    public void savedIdsAreNormalisedAndOnlyReturnedForTheirSeries() {
        MiniDramaProfileLandingServiceImpl service = new MiniDramaProfileLandingServiceImpl();
        // "0042" and "0007" are read as numbers, so the collection becomes "42" and the series
        // matches 7L.
        service.saveIds("0042", "v1", "0007", false);

        Map<String, String> params = service.getLandingParams(7L);
        assertEquals("42", params.get("collection_id"));
        assertEquals("v1", params.get("video_id"));
        // Any other series, such as 8, gets an empty map, not null.
        assertTrue(service.getLandingParams(8L).isEmpty());
    }

    @Test
    public void skippedOrInvalidIdsKeepThePreviousOnes() {
        MiniDramaProfileLandingServiceImpl service = new MiniDramaProfileLandingServiceImpl();
        service.saveIds("1", "v1", "7", false);
        // With the last argument true this save is skipped, so series 9 is not stored.
        service.saveIds("2", "v2", "9", true);
        // A negative collection id and a non-numeric one are both rejected, so series 7's pair
        // stays and series 9 still gets nothing.
        service.saveIds("-3", "v3", "9", false);
        service.saveIds("x", "v4", "9", false);

        assertEquals("1", service.getLandingParams(7L).get("collection_id"));
        assertTrue(service.getLandingParams(9L).isEmpty());
    }
}
