/*
 * Abstract one-receiver property reference: getGetter is taken from the object that
 * resolveReflected returns, getReflected returns this object itself, and invoke(receiver) reads
 * the value through get(receiver).
 */
package app.core;

public abstract class ReflectivePropertyAccessor extends ReflectivePropertyBase implements PropertyGetterHolder1 {
   public ReflectivePropertyAccessor() {
   }

   public ReflectivePropertyAccessor(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   @Override
   public PropertyGetter getGetter() {
      return (PropertyGetter) ((PropertyGetterHolder1) this.resolveReflected()).getGetter();
   }

   @Override
   public ReflectedCallable getReflected() {
      Reflection.INSTANCE.getClass();
      return this;
   }

   @Override
   public Object invoke(Object receiver) {
      return this.get(receiver);
   }
}
