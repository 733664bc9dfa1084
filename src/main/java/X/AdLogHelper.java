/*
 * Static factory feeding AdLogEvent: it builds the event and copies the ad fields into it, leaving
 * sending to the caller.
 */
package X;

import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

/** Builds ad log events for an ad. */
public final class AdLogHelper {
    private AdLogHelper() {
    }

    /** An event for the ad under tag and label, carrying the ad's creative id and log_extra when it has them. */
    public static AdLogEvent createEvent(AwemeRawAd rawAd, String tag, String label) {
        AdLogEvent event = new AdLogEvent(tag, label);
        // A null ad still yields an event carrying just tag and label; missing fields are skipped
        // rather than logged as null.
        if (rawAd != null) {
            if (rawAd.creativeId != null) {
                event.put("value", rawAd.creativeId);
            }
            if (rawAd.logExtra != null) {
                event.put("log_extra", rawAd.logExtra);
            }
        }
        return event;
    }
}
