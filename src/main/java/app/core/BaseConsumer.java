/*
 * Base consumer that forwards results, failures, cancellation and progress to subclass hooks until
 * a terminal event arrives. Every callback is synchronized on the instance. After a last result, a
 * failure or a cancellation, any later call is dropped.
 */
package app.core;

public abstract class BaseConsumer<T> implements Consumer<T> {
   public boolean isFinished;

   /**
    * Bit 0 of the status flags marks the last result; for example, status 1 or 3 is last, while 0
    * or 2 is not.
    */
   public static boolean isNotLast(int status) {
      return !((status & 1) == 1);
   }

   @Override
   public final synchronized void onNewResult(int status, Object result) {
      if(!this.isFinished) {
         boolean isLast = false;
         if((status & 1) == 1) {
            isLast = true;
         }

         // The flag is set before the hook runs, so if the hook calls back in with another result
         // after the last one, that call is ignored.
         this.isFinished = isLast;

         try {
            this.onNewResultInternal(status, result);
         } catch (Exception e) {
            // errors thrown by subclasses are ignored
         }
      }

   }

   @Override
   public final synchronized void onCancellation() {
      if(!this.isFinished) {
         this.isFinished = true;

         try {
            this.onCancellationInternal();
         } catch (Exception e) {
            // errors thrown by subclasses are ignored
         }
      }

   }

   @Override
   public final synchronized void onFailure(Throwable error) {
      if(!this.isFinished) {
         this.isFinished = true;

         try {
            this.onFailureInternal(error);
         } catch (Exception e) {
            // errors thrown by subclasses are ignored
         }
      }

   }

   @Override
   public final synchronized void onProgressUpdate(float progress) {
      // Progress never finishes the consumer; it is forwarded only while the consumer is not
      // finished.
      if(!this.isFinished) {
         try {
            this.onProgressUpdateInternal(progress);
         } catch (Exception e) {
            // errors thrown by subclasses are ignored
         }
      }

   }

   public abstract void onNewResultInternal(int status, Object result);

   public abstract void onFailureInternal(Throwable error);

   public abstract void onCancellationInternal();

   public abstract void onProgressUpdateInternal(float progress);

   public final void onUnhandledException(Exception e) {
      AppLogger.logger.isLoggable(6);
   }
}
