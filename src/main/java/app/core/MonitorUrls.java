/*
 * An ordered list of three monitor upload endpoints, built once when the class initializes. The
 * first two entries swap places depending on whether the detected region is in the Asia-Pacific
 * set; the third entry is always last.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MonitorUrls {
    public static final List<String> urls =
            new ArrayList<>(Arrays.asList(
                    RegionDetector.asiaPacificCountryCodes.contains(RegionDetector.getRegion())? "https://collect-a.example/monitor/collect/" : "https://collect-b.example/monitor/collect/",
                    RegionDetector.asiaPacificCountryCodes.contains(RegionDetector.getRegion())?  "https://collect-b.example/monitor/collect/" :"https://collect-a.example/monitor/collect/",
                    "https://collect-c.example/monitor/collect/"
            ));
}
