/*
 * Immutable holder for one integer volume, which Gson maps to the "volume" key. Equality, hashing
 * and the text form all come from the one-element array that getValues returns.
 */
package com.ss.android.ugc.aweme.creativetool.edit.replacemusic.model;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class OriginalAudioTrack
{
  @SerializedName("volume") public final int volume;
  
  public OriginalAudioTrack(int volume)
  {
    this.volume = volume;
  }
  
  public final Object[] getValues() {
    Object[] values = new Object[1];
    values[0] = volume;
    return values;
  }
  
  public final boolean equals(Object that) {
    if (this == that)
      return true;
    if ((that instanceof OriginalAudioTrack) == false)
      return false;
    
    return ArrayUtils.equals(((OriginalAudioTrack)that).getValues(), getValues());
  }
  
  public final int hashCode() {
    // Objects.hash receives the array as its varargs, so the hash is Arrays.hashCode of the single
    // boxed volume.
    return Objects.hash(getValues());
  }
  
  public final String toString() {
    return ArrayUtils.format("OriginalAudioTrack:%s", getValues());
  }
}
