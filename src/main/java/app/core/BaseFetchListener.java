/*
 * Default fetch listener that reports no extra info and ignores fetch start and completion.
 * Subclasses may override start and extra info, but completion handling is final.
 */
package app.core;

import java.util.Map;

public abstract class BaseFetchListener<FETCH_STATE extends ProducerContext> implements MemoryTrimmer<FETCH_STATE> {
   @Override
   public Map<String, String> getExtraInfo(FETCH_STATE src, int level) {
      return null;
   }

   @Override
   public final void onFetchCompleted() {
   }

   @Override
   public void onFetchStarted(FETCH_STATE src, int level) {
   }
}
