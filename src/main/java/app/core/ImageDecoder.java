package app.core;

import java.nio.ByteBuffer;

/**
 * Both overloads yield an AnimatedImage; which one to call depends on where the bytes are held.
 */
public interface ImageDecoder {

  /** Decode with given bytes directly */
  AnimatedImage decode(ByteBuffer inputBuffer);

  /** Decode with given native memory chunk */
  AnimatedImage decode(long nativePtr, int length);
}
