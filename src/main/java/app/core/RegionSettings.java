/*
 * Builds a region from a country and a display name and saves it into the RegionState constant
 * that a tag selects.
 */
package app.core;

public final class RegionSettings {
    public final static void applyRegion(String tag, String country, final String tagDisplayName) {
        // Unknown tags change nothing; a null tag throws NullPointerException, as with any switch
        // on a String.
        switch (tag) {
            case "priority_region_v2":
                RegionState state = RegionState.PRIORITY_V2;
                state.region = new Region(country,tagDisplayName);
                state.save();
                break;
            case "priority_region_v1":
                RegionState state1 = RegionState.PRIORITY_V1;
                state1.region = new Region(country,tagDisplayName);
                state1.save();
                break;
            case "current_region":
                RegionState state2 = RegionState.CURRENT;
                state2.region = new Region(country,tagDisplayName);
                state2.save();
                break;
        }
    }

}
