/*
 * Logger with fixed tags and a gate on the global LoggingFlag.enabled switch; formatMessage puts
 * an optional tag before a message, and metric recording runs a DurationLogTask only through that
 * gate.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TtpLogger implements TaggedLogger {
   public final String tag = "ttp-log";
   public final String perfTag = "ttp-log-perf";

   public final void runIfEnabled(Function0<Unit> block) {
      // The flag is read on each call, so switching it takes effect for the next block.
      if (LoggingFlag.enabled) {
         block.invoke();
      }

   }

   public final String formatMessage(String message, String prefixTag) {
      StringBuilder builder;
      // A null prefix counts as empty: ("done", "Net") gives "Net: done", while ("done", null)
      // gives "done".
      if (prefixTag == null) {
         prefixTag = "";
      }

      if (prefixTag.length() > 0) {
         builder = (new StringBuilder()).append(prefixTag).append(": ");
      } else {
         builder = new StringBuilder();
      }

      return builder.append(message).toString();
   }

   @Override
   public void recordMetric(Long metric, String operationTag, String prefix) {
      // Nothing is recorded while the flag is off.
      this.runIfEnabled(new DurationLogTask(metric, operationTag, this, prefix));
   }

   @Override
   public void debug(String message, String tag, Throwable error) {
      new DebugLogTask(message, this, tag, error);
   }

   @Override
   public void warn(String message, String tag, Throwable error) {
      new WarnLogTask(message, this, tag, error);
   }

   @Override
   public void error(String message, String tag, Throwable error) {
      new ErrorLogTask(message, this, tag, error);
   }

   @Override
   public void info(String message, String tag, Throwable error) {
      new InfoLogTask(message, this, tag, error);
   }
}
