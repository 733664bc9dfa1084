/*
 * Endless loop that waits on RefCleanupRegistry.refQueue and, for each reference enqueued there,
 * releases the native handle stored in its ReferenceKey and then removes that key from refMap.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import com.tiktok.ttm.ttmparam.container.TTMContainer;

import java.lang.ref.Reference;

import kotlin.jvm.functions.Function0;

public final class ReferenceCleanupTask extends Lambda implements Function0 {
   public ReferenceCleanupTask() {
      super(0);
   }

   @Override
   public final Object invoke() {
      while (true) {
         try {
            while (true) {
               // remove() blocks until a reference is enqueued, so invoke never returns normally.
               Reference ref = RefCleanupRegistry.refQueue.remove();
               ReferenceKey key = (ReferenceKey) ref;
               long handle = key.nativeHandle;
               TTMContainer.ttmNativeRelease(handle);
               RefCleanupRegistry.refMap.remove(key);
            }
         } catch (Throwable e) {
            // keep draining the queue after a failed release
         }
      }
   }
}
