/*
 * Blocks on Future.get and retries after each interrupt; on any exit it sets the thread's
 * interrupt flag again if an interrupt arrived, so callers still see it.
 */
package app.core;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class Uninterruptibles {
    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            try {
                V result = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return result;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable error) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                // Other failures, including ExecutionException, reach the caller unchanged.
                throw error;
            }
        }
    }
}
