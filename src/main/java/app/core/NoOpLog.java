/*
 * Log sink whose isEnabled and e methods both do nothing.
 */
package app.core;

import com.ss.android.ugc.playerkit.simapicommon.reporter.IALog;

public final class NoOpLog implements IALog {
    @Override
    public void isEnabled() {

    }

    @Override
    public void e() {

    }
}
