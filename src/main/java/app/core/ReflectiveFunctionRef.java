/*
 * Base over FunctionReferenceImpl: the five-argument constructor binds no receiver through
 * CallableReference.NO_RECEIVER, while the six-argument one binds the receiver it is given.
 */
package app.core;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.CallableReference;

public class ReflectiveFunctionRef extends FunctionReferenceImpl {
   public ReflectiveFunctionRef(int arity, Class owner, String name, String descriptor, int flags) {
      super(arity, CallableReference.NO_RECEIVER, owner, name, descriptor, flags);
   }

   public ReflectiveFunctionRef(int arity, Object receiver, Class owner, String name, String descriptor, int flags) {
      super(arity, receiver, owner, name, descriptor, flags);
   }
}
