/*
 * Provides a shared UTF-8 charset and an empty byte array, plus a helper that merges one message
 * into a builder copy of another.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class ProtoBytes {
  public static final Charset UTF_8;
  public static final byte[] EMPTY_BYTES;

  public static LiteMessage mergeInto(Object destination, Object source) {
    MessageBuilderBase builder = ((Message2) destination).toBuilder();
    Message2 other = (Message2) source;
    // Only a source of the same class as the builder's default instance can merge; for example,
    // merging a different message type throws IllegalArgumentException.
    if (builder.defaultInstance.getClass().isInstance(other)) {
      MessageLiteBase part = (MessageLiteBase) other;
      builder.mergeFrom((LiteMessage) part);
      return builder.buildPartial();
    } else {
      throw new IllegalArgumentException("");
    }
  }

  static {
    Charset.forName("US-ASCII");
    UTF_8 = Charset.forName("UTF-8");
    Charset.forName("ISO-8859-1");
    EMPTY_BYTES = new byte[0];
    ByteBuffer.wrap(EMPTY_BYTES);
  }
}
