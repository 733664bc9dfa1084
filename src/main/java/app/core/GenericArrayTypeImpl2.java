/*
 * Implements GenericArrayType over a canonicalized component type. Equality is delegated to Gson's
 * type comparison, so an instance matches any GenericArrayType with an equal component, including
 * the JDK's own.
 */
package app.core;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl2 implements GenericArrayType {

  public final Type componentType;

  public GenericArrayTypeImpl2(Type type) {
    this.componentType = $Gson$Types.canonicalize(type);
  }

  @Override  // java.lang.reflect.GenericArrayType
  public Type getGenericComponentType() {
    return this.componentType;
  }

  @Override  // java.lang.Object
  public boolean equals(Object obj) {
    return obj instanceof GenericArrayType && $Gson$Types.equals(this, (GenericArrayType) obj);
  }

  @Override  // java.lang.Object
  public int hashCode() {
    // Hashes only the component type, consistent with equals, which compares component types.
    return this.componentType.hashCode();
  }

  @Override  // java.lang.Object
  public String toString() {
    return $Gson$Types.typeToString(this.componentType) + "[]";
  }
}
