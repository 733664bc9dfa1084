/*
 * Abstract PropertyReference base whose constructors forward receiver, owner, name, signature and
 * flags to the superclass unchanged.
 */
package app.core;

public abstract class ReflectiveProperty extends kotlin.jvm.internal.PropertyReference {
   public ReflectiveProperty() {
   }

   public ReflectiveProperty(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }
}
