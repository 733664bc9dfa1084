/*
 * Describes one playable stream. url, title, duration and cacheKey are fixed at construction,
 * while index, codec, format, urls and encryption are public mutable fields. index starts at 0.
 * The two constructors put url and duration in different parameter positions.
 */
package app.core;

public final class MediaStreamInfo {
   public int index;
   public String codec = "";
   public MediaEncryptionInfo encryption;
   public final String cacheKey;
   public final String url;
   public final long duration;
   public String format = "";
   public String[] urls;
   public final String title;

   /**
    * This constructor takes fallback URLs and leaves encryption null. The other takes encryption
    * and leaves urls null. codec and format start empty.
    */
   public MediaStreamInfo(long duration, String url, String title, String cacheKey, String[] urls) {
      this.url = url;
      this.title = title;
      this.duration = duration;
      this.urls = urls;
      this.cacheKey = cacheKey;
   }

   public MediaStreamInfo(String url, String title, long duration, EncryptionInfo source, String cacheKey) {
      // This compiles only because EncryptionInfo is a subtype of MediaEncryptionInfo, the field's
      // type.
      this.encryption = source;
      this.title = title;
      this.duration = duration;
      this.url = url;
      this.cacheKey = cacheKey;
   }
}
