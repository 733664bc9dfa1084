/*
 * Mutable rule and session state. It holds include and exclude lists fixed at construction, plus
 * filters, counters and flags that are set later. The running, state and startUptime fields are
 * volatile so other threads see their latest values.
 */
package app.core;

import android.os.SystemClock;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

public final class HookRule {
    public final List<String> excludeList;
    public volatile boolean running;
    public boolean logged;
    public final List<String> includeList;
    public volatile long startUptime;
    public volatile int state;
    public int minLevel;
    public boolean enabled;
    public String label;
    public final String sessionId;
    public int timeoutMillis;
    public int depth;
    public boolean strict;
    public int count;
    public Set<Integer> allowedCodes;
    public List<String> includePatterns;
    public List<String> excludePatterns;
    public List<Pattern> compiledPatterns;

    public HookRule(List<String> includeList, List<String> excludeList) {
        this.includeList = includeList;
        this.excludeList = excludeList;
        // startUptime uses uptimeMillis, which does not count deep sleep, so times measured
        // against it leave out periods when the device slept.
        this.startUptime = SystemClock.uptimeMillis();
        this.state = 0;
        // minLevel starts at Integer.MAX_VALUE and timeoutMillis defaults to 4000. Each instance
        // gets its own random sessionId.
        this.minLevel = Integer.MAX_VALUE;
        this.depth = 0;
        this.running = false;
        this.sessionId = UUID.randomUUID().toString();
        this.logged = false;
        this.timeoutMillis = 4000;
        this.enabled = true;
        this.label = null;
    }
}
