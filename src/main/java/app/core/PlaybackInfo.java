/*
 * Plain data record of stream properties; bufferSize starts at -1, which getIntProperty in
 * PlayerBase treats as not read yet.
 */
package app.core;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class PlaybackInfo {
   public int fps;
   public int width;
   public int bufferSize = -1;
   public boolean hasAudio;
   public boolean hasVideo;
   public int bitrate;
   public int height;

   public PlaybackInfo() {
      new ArrayList<>();
      new ConcurrentHashMap<>();
   }
}
