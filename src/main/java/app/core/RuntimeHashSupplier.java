/*
 * Zero-argument function that returns the owning SandboxRuntime's orbuHash field as it stands when
 * invoked, not when created.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class RuntimeHashSupplier extends Lambda implements Function0 {
   public final SandboxRuntime owner;

   public RuntimeHashSupplier(SandboxRuntime owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      return this.owner.orbuHash;
   }
}
