package com.ss.android.ugc.aweme.creativetool.edit.replacemusic.model;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Value type whose equality and hash depend only on volume.
 */
public final class OriginalAudioTrack
{
  @SerializedName("volume") public final int volume;
  
  public OriginalAudioTrack(int volume0)
  {
    volume = volume0;
  }
  
  /**
   * equals, hashCode and toString all go through this one-element array; a new field must be added
   * here as well.
   */
  public final Object[] getValues() {
    Object[] objs = new Object[1];
    objs[0] = (int)volume;
    return objs;
  }
  
  public final boolean equals(Object that) {
    if (this == that)
      return true;
    if ((that instanceof OriginalAudioTrack) == false)
      return false;
    
    Object[] thatValues = ((OriginalAudioTrack)that).getValues();
    Object[] thisValues = getValues();
    return ArrayUtils.equals(thatValues, thisValues);
  }
  
  public final int hashCode() {
    Object[] values = getValues();
    return Objects.hash(values);
  }
  
  public final String toString() {
    Object[] values = getValues();
    return ArrayUtils.format("OriginalAudioTrack:%s", values);
  }
}
