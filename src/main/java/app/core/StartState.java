/*
 * Holds process-wide startup state: the start type, a reported flag and four timestamps. All start
 * at NormalStart, false or zero until assigned.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class StartState {
    /**
     * The field is volatile, so a start type written on one thread becomes visible to the others.
     */
    public static volatile StartType startType = StartType.NormalStart;
    public static final AtomicBoolean reported = new AtomicBoolean(false);
    public static final AtomicLong activityStartTime = new AtomicLong(0L);
    public static final AtomicLong appStartTime = new AtomicLong(0L);
    public static final AtomicLong applicationCreateTime = new AtomicLong(0L);
    public static final AtomicLong firstFrameTime = new AtomicLong(0L);
}
