/*
 * Crash filter that also reports through isEnabled whether it is switched on.
 */
package app.core;

import com.bytedance.crash.ICrashFilter;

public interface CrashFilterSwitch extends ICrashFilter {
    boolean isEnabled();
}
