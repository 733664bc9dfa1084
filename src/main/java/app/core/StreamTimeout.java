/*
 * When the timeout elapses, it cancels the stream with CANCEL and writes RST_STREAM if the cancel
 * took effect. It then schedules the connection's delivery task, unless an earlier scheduling is
 * still waiting. throwIfExpired turns an expired timeout into a SocketTimeoutException.
 */
package app.core;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import okio.AsyncTimeout;

/** Тайм-аут потока: отменяет поток и планирует задачу на его соединении. */
public final class StreamTimeout extends AsyncTimeout {

  public final StreamState owner;

  public StreamTimeout(StreamState owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final IOException newTimeoutException(IOException iOException) {
    // The exception has an empty message, and the original IOException, when given, becomes its
    // cause.
    SocketTimeoutException socketTimeoutException = new SocketTimeoutException("");
    if (iOException != null) {
      socketTimeoutException.initCause(iOException);
    }
    return socketTimeoutException;
  }

  @Override
  public final void timedOut() {
    StreamState state = this.owner;
    StreamErrorCode streamErrorCode = StreamErrorCode.CANCEL;
    // RST_STREAM is written only when tryCancel returns true.
    if (state.tryCancel(streamErrorCode)) {
      Http2Connection connection = state.connection;
      int streamId = state.id;
      connection.writeRstStream(streamId, streamErrorCode);
    }

    Http2Connection http2Connection = this.owner.connection;
    synchronized (http2Connection) {
      // Both counters are read under the connection's lock, so the check and the increment below
      // happen together.
      long delivered = http2Connection.lastDelivered;
      long pendingDeliveries = http2Connection.pendingDeliveries;

      // Предыдущая отправка ещё не подтверждена
      if (delivered < pendingDeliveries) {
        return;
      }

      // For example, with delivered 3 and pending 3, pending becomes 4 with a deadline one second
      // ahead. Another timeout before delivered reaches 4 returns early.
      http2Connection.pendingDeliveries = pendingDeliveries + 1L;
      http2Connection.nextDeliveryNanos = System.nanoTime() + 1000000000L;
    }

    try {
      ScheduledExecutorService service = http2Connection.scheduler;
      Object[] args = new Object[] { http2Connection.deliveryTask };
      DeliveryRunnable runnable = new DeliveryRunnable(http2Connection, args);
      ((ScheduledThreadPoolExecutor) service).execute(runnable);
    } catch (RejectedExecutionException e) {
    }
  }

  public final void throwIfExpired() {
    try {
      // exit returns true only when the timeout has already elapsed.
      if (!this.exit()) {
        return;
      }

      throw this.newTimeoutException(null);
    } catch (Throwable thrown) {
      // rethrow lets the SocketTimeoutException escape a method that declares no checked
      // exceptions.
      throw rethrow(thrown);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
