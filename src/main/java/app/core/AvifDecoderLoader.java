/*
 * Looks up an optional AVIF decoder class once, at class load.
 */
package app.core;

import java.lang.reflect.Method;

/**
 * Holds the avif decoder class, if it is present.
 */
public final class AvifDecoderLoader {
  public static final Class avifDecoderClass;
  public static FormatInfo avifDecoderInstance;
  public static FormatInfo avifDecoderInstanceAlt;
  public static Method avifDecodeMethod;

  static {
    Class decoderClass = null;
    try {
      // If the class is missing or fails to load, the Throwable is swallowed and avifDecoderClass
      // stays null.
      decoderClass = Class.forName("com.bytedance.fresco.avif.AvifDecoder");
    } catch (Throwable ignore) {
    }
    avifDecoderClass = decoderClass;
  }

}
