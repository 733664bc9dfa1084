// Stand-in for ByteDance Spark's timing event (the Spark container is not in this build): the prop a timing is stored
// under and the other names it is also stored as.
package X;

import java.util.List;

public class SparkTimingEvent {
    public final String key;
    public final List<String> aliases;

    public SparkTimingEvent(String key, List<String> aliases) {
        this.key = key;
        this.aliases = aliases;
    }
}
