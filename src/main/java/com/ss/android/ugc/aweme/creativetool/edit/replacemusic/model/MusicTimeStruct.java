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
    this(0L, 0L);
  }
  
  /**
   * First argument is the start and second the end, in that order; nothing checks that start is at
   * most end.
   */
  public MusicTimeStruct(long times0, long times1)
  {
    startTime = times0;
    endTime = times1;
  }
  
  /**
   * Order is start then end; equals, hashCode and toString all read this array, so a new field
   * must be added here too.
   */
  public final Object[] getValues() {
    Object[] objs = new Object[2];
    objs[0] = (long)startTime;
    objs[1] = (long)endTime;
    return objs;
  }
  
  public final boolean equals(Object that) {
    if (this == that)
      return true;
    
    if (!(that instanceof MusicTimeStruct))
      return false;
    
    Object[] thatValues = ((MusicTimeStruct)that).getValues();
    Object[] thisValues = getValues();
    return ArrayUtils.equals(thatValues, thisValues);
  }
  
  public final int hashCode() {
    Object[] values = getValues();
    return Objects.hash(values);
  }
  
  public final String toString() {
    Object[] values = getValues();
    return ArrayUtils.format("MusicTimeStruct:%s,%s", values);
  }
}
