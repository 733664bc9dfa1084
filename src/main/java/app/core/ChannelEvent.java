/*
 * Immutable holder for an event name, a channel count and an optional info map, whose toString
 * renders all three on one line with each info entry written as [key:… value: …].
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class ChannelEvent {
    public final String event;
    public final int channels;
    public final Map<String, Object> info;

    public ChannelEvent(int channels, String event, Map<String, Object> info) {
        this.event = event;
        // The map is kept by reference, so later changes by the caller show up in toString.
        this.info = info;
        this.channels = channels;
    }

    @Override
    public String toString() {
        String infoText = "";
        if (info != null) {
            Iterator entryIterator = info.entrySet().iterator();

            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                infoText = infoText + "[key:" + entry.getKey() + " value: " + entry.getValue() + "]";
            }
        }

        return "event: " + this.event + " send channels: " + this.channels + " info: " + infoText;
    }
}
