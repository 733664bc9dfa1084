/*
 * Immutable start and end pair in milliseconds, which Gson reads and writes as start_time_in_ms
 * and end_time_in_ms. equals, hashCode and toString all work from getValues, so its order, start
 * then end, is what defines equality and the printed form.
 */
package com.ss.android.ugc.aweme.creativetool.edit.replacemusic.model;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class MusicTimeStruct
{
  @SerializedName("end_time_in_ms") 
  public final long endTime;
  @SerializedName("start_time_in_ms") 
  public final long startTime;
  
  public MusicTimeStruct()
  {
    // The no-argument constructor gives an empty 0 to 0 range.
    this(0L, 0L);
  }
  
  public MusicTimeStruct(long startTime, long endTime)
  {
    this.startTime = startTime;
    this.endTime = endTime;
  }
  
  public final Object[] getValues() {
    Object[] values = new Object[2];
    values[0] = startTime;
    values[1] = endTime;
    return values;
  }
  
  public final boolean equals(Object that) {
    if (this == that)
      return true;
    
    if (!(that instanceof MusicTimeStruct))
      return false;
    
    return ArrayUtils.equals(((MusicTimeStruct)that).getValues(), getValues());
  }
  
  public final int hashCode() {
    // The array is passed as the varargs array itself, so the result equals Arrays.hashCode over
    // the boxed start and end.
    return Objects.hash(getValues());
  }
  
  public final String toString() {
    return ArrayUtils.format("MusicTimeStruct:%s,%s", getValues());
  }
}
