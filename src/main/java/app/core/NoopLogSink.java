/*
 * Log sink whose write, flush and lifecycle calls do nothing. Only the level threshold has an
 * effect, and it defaults to 5.
 */
package app.core;

public final class NoopLogSink implements AppLoggerSink {
   public static final NoopLogSink INSTANCE = new NoopLogSink();
   public int level = 5;

   @Override
   public final boolean isLoggable(int level) {
      // A level is loggable when it is at or above the threshold; with the default of 5, level 6
      // passes and level 4 does not.
      return this.level <= level;
   }

   @Override
   public final void e() {
   }

   @Override
   public final void w() {
   }

   @Override
   public final void i() {
   }

   @Override
   public final void d() {
   }

   @Override
   public final void v() {
   }

   @Override
   public final void flush() {
   }

   @Override
   public final void reset() {
   }

   @Override
   public final void start() {
   }

   @Override
   public final void stop() {
   }

   @Override
   public final void release() {
   }

   @Override
   public final void setLevel(int level) {
      this.level = level;
   }
}
