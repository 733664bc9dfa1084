/*
 * Contract that takes MediaMetrics and turns a VideoGear list plus an option map into a
 * SelectionResult2.
 */
package app.core;

import java.util.List;
import java.util.Map;

public abstract interface PayloadBuilder {
    abstract void configure(final MediaMetrics q);

    abstract SelectionResult2 build(final List<? extends VideoGear> list,final Map<String, Object> map);
}
