/*
 * Request task that holds a tag, a callback and a dispatcher, and hands results to its own handler
 * as messages.
 */
package app.core;

import android.os.Message;

public class RequestTask3 {
  public final String tag;
  public RequestCallback callback;
  public DnsConfig dispatcher;
  public boolean finished;
  public final MainHandler3 handler;

  public void onEnd() {
  }

  public void onReset() {
  }

  public void onStart() {
  }

  public RequestTask3(String tag) {
    this.tag = tag;
    handler = new MainHandler3(this);
  }

  public RequestTask3(String tag, DnsConfig dispatcher) {
    this.tag = tag;
    handler = new MainHandler3(this);
    // A null dispatcher falls back to a DefaultDispatcher; the one-argument constructor leaves it
    // null.
    this.dispatcher =
        dispatcher == null ? new DefaultDispatcher() : dispatcher;
  }

  /**
   * Wraps info in a message with what = 2 and sends it to handler.
   */
  public final void postResult(CacheTaskInfo info) {
    Message message = handler.obtainMessage(2, info);
    handler.sendMessage(message);
  }
}
