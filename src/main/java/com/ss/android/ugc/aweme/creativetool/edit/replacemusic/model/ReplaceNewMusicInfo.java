/*
 * Immutable description of the replacement music: id, volume as a string, play range and an edit
 * scene code. Gson writes these under snake_case keys, with the range nested as a MusicTimeStruct
 * object. Equality, hashing and toString all use the four-element array from getValues in a fixed
 * order.
 */
package com.ss.android.ugc.aweme.creativetool.edit.replacemusic.model;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ReplaceNewMusicInfo
{
  @SerializedName("music_edit_scene") public final int musicEditScene;
  @SerializedName("music_id") public final String musicId;
  /**
   * The range is serialized as a nested object that carries its own start and end keys.
   */
  @SerializedName("music_time_range") public final MusicTimeStruct musicTime;
  @SerializedName("music_volume") public final String musicVolume;
  
  public ReplaceNewMusicInfo(String id, String volume, MusicTimeStruct time, int scene)
  {
    musicId = id;
    musicVolume = volume;
    musicTime = time;
    musicEditScene = scene;
  }
  
  public final Object[] getValues() {
    Object[] objs = new Object[4];
    objs[0] = musicId;
    objs[1] = musicVolume;
    objs[2] = musicTime;
    objs[3] = musicEditScene;
    return objs;
  }
  
  public final boolean equals(Object that) {
    if (this == that)
      return true;
    if ((that instanceof ReplaceNewMusicInfo) == false)
      return false;
    
    return ArrayUtils.equals(((ReplaceNewMusicInfo)that).getValues(), getValues());
  }
  
  public final int hashCode() {
    // The hash of musicTime is its value-based hash, so equal ranges held in separate objects hash
    // alike. Any null field contributes 0.
    return Objects.hash(getValues());
  }
  
  public final String toString() {
    return ArrayUtils.format("ReplaceNewMusicInfo:%s,%s,%s,%s", getValues());
  }
}
