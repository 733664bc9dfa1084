/*
 * A labelled series of points; the point list starts empty and callers add to it.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class TimeSeries {
    public String label = "";
    public final List<TimeSeriesPoint> points = new ArrayList<TimeSeriesPoint>();

    public TimeSeries(String label) {
        this.label = label;
    }
}
