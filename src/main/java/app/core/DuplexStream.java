/*
 * Abstract Closeable that pairs an okio BufferedSource with a BufferedSink; open is final and set
 * true, so it never changes afterward.
 */
package app.core;

import java.io.Closeable;

import okio.BufferedSink;
import okio.BufferedSource;

public abstract class DuplexStream implements Closeable {
  public final boolean open;

  public final BufferedSource source;

  public final BufferedSink sink;

  public DuplexStream(BufferedSource source, BufferedSink sink) {
    this.open = true;
    this.source = source;
    this.sink = sink;
  }
}
