package app.core;

import java.util.concurrent.ThreadFactory;

/** Creates the fresco trace monitor thread. */
public final class TraceThreadFactory implements ThreadFactory {
  @Override
  public Thread newThread(Runnable r) {
    // Every thread gets the same name. Daemon status and priority come from the creating thread.
    return new Thread(r, "fresco-trace-monitor");
  }
}
