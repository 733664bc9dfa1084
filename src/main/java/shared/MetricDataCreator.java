/*
 * Parcelable creator for PerfMetricMob.MetricData.
 */
package shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.common.mob.PerfMetricMob;

/**
 * Parcelable creator of PerfMetricMob.MetricData: reads the fields back in the order its writeToParcel wrote them.
 */
public final class MetricDataCreator implements Parcelable.Creator<PerfMetricMob.MetricData> {
    @Override
    public final PerfMetricMob.MetricData createFromParcel(Parcel in) {
        // Arguments are evaluated left to right, so the string is read first and then the two
        // longs; the writer must write a string, a long and a long in that order, or every field
        // shifts.
        return new PerfMetricMob.MetricData(in.readString(), in.readLong(), in.readLong());
    }

    @Override
    public final PerfMetricMob.MetricData[] newArray(int size) {
        return new PerfMetricMob.MetricData[size];
    }
}
