/*
 * Declares the control surface of a playback engine: setting the source (plain or cached), host,
 * media source and callbacks, starting with prepareAsync and ending with stopPlayback, and reading
 * state such as duration, buffer size and the prepared, looping or running flags. Typed values are
 * read and written through getIntValue and setIntValue, which take numeric keys, while getString
 * and getStringValue take string keys.
 */
package app.core;

public interface EngineControl {
   long getDuration();

   String getUrl();

   int getPlayerType();

   String getCacheKey();

   String getString(String key);

   void setBufferLevel(int level);

   boolean isPrepared();

   void setMuted(boolean muted);

   String getStringValue(String key, int type);

   int getIntValue(int key);

   void setSource(int type, String url, String key, long size);

   void setCallback(Callback3 callback, String key);

   void stopPlayback();

   void setHost(String host);

   void removeCallback(Callback3 callback, String key);

   String open(String url, String key, long size, String[] urls, Resolution resolution, String info, String tag, boolean cacheEnabled, boolean force, String extra, long offset);

   String getCacheKeyFor(String url);

   boolean isLooping();

   void setSourceWithCache(int type, String url, String key, long size);

   String resolveUrl(String url);

   boolean isSupported(int feature);

   void prepareAsync();

   void setTagValue(String tag);

   void setMediaSource(MediaSource3 source);

   int getBufferSize();

   boolean isRunning();

   void setIntValue(int key, int value);
}
