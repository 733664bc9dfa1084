/*
 * Gathers timing records in a list, in the order addMetric is called. MetricData is a Gson-named
 * and Parcelable record whose equality depends on its event name alone.
 */
package com.ss.android.ugc.aweme.creativetool.common.mob

import shared.MetricDataCreator
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class PerfMetricMob {
  val metrics = mutableListOf<MetricData>()

  fun addMetric(
    startTime: Long,
    endTime: Long,
    eventName: String,
  ) {
    // The parameters are reordered here, because the constructor takes the event name first.
    val metric = MetricData(eventName, startTime, endTime)
    metrics.add(metric)
  }

  data class MetricData(
    @SerializedName("event_name")
    val eventName: String,

    @SerializedName("start_time")
    val startTime: Long,

    @SerializedName("end_time")
    val endTime: Long
  ): Parcelable {
    /**
     * Only eventName counts, so ("load", 0, 5) and ("load", 3, 9) are equal and hash the same,
     * even though the metrics list keeps both.
     */
    override fun equals(other: Any?): Boolean {
      return (other as? MetricData)?.eventName == eventName
    }

    override fun hashCode(): Int {
      return eventName.hashCode()
    }

    override fun describeContents() = 0

    /**
     * The fields are written as name, start, end, so MetricDataCreator must read them back in the
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      with(parcel) {
        writeString(eventName)
        writeLong(startTime)
        writeLong(endTime)
      }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<MetricData> = MetricDataCreator()
    }
  }


}
