/*
 * Abstract receiver-less property reference: resolveGetter is forwarded to the object that
 * resolveReflected returns, getReflected returns this object itself, and invoke() reads the value
 * through get().
 */
package app.core;

public abstract class ReflectivePropertyGetter extends ReflectivePropertyBase implements PropertyGetterHolder0 {
   public ReflectivePropertyGetter() {
   }

   public ReflectivePropertyGetter(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   @Override
   public final void resolveGetter() {
      ((PropertyGetterHolder0) this.resolveReflected()).resolveGetter();
   }

   @Override
   public final ReflectedCallable getReflected() {
      Reflection.INSTANCE.getClass();
      return this;
   }

   @Override
   public final Object invoke() {
      return this.get();
   }
}
