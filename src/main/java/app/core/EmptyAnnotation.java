/*
 * A hand-built instance of the SkipCallbackExecutor annotation; as it has no members, equals
 * accepts any such annotation and hashCode is 0, per the Annotation contract.
 */
package app.core;

import java.lang.annotation.Annotation;

import retrofit2.SkipCallbackExecutor;

public final class EmptyAnnotation implements SkipCallbackExecutor {

  public static final EmptyAnnotation instance = new EmptyAnnotation();

  @Override
  public Class<? extends Annotation> annotationType() {
    return SkipCallbackExecutor.class;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof SkipCallbackExecutor;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public String toString() {
    return "@" + SkipCallbackExecutor.class.getName() + "()";
  }
}
