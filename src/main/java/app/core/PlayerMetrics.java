/*
 * Declares a metrics sink. It has setters for a tag and for long values such as bitrate, width,
 * times, speed, offset and bytes, plus reset and flush.
 */
package app.core;

public interface PlayerMetrics {
   void reset();

   void setTag(String tag);

   void setBitrate(long value);

   void setWidth(long value);

   void setLength(long value);

   void setStartTime(long value);

   void setEndTime(long value);

   void setDuration(long value);

   void setSpeed(long value);

   void setOffset(long value);

   void setBytes(long value);

   void flush();
}
