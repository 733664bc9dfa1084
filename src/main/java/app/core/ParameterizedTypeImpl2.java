/*
 * Implements ParameterizedType with the owner, raw type and arguments all canonicalized at
 * construction, so it equals any ParameterizedType that describes the same type. The constructor
 * requires an owner exactly when a raw class is nested, and rejects null or primitive arguments.
 * The argument array is copied on the way in and on the way out.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl2 implements ParameterizedType {

  public final Type ownerType;
  public final Type rawType;
  public final Type[] typeArguments;

  public ParameterizedTypeImpl2(Type type, Type type2, Type... typeArr) {
    // For a Class raw type, an owner must be present exactly when the class has an enclosing
    // class. Map.Entry needs owner Map, while List must have none. Raw types that are not a Class
    // skip this check.
    if ((type2 instanceof Class) && (type == null) != (((Class) type2).getEnclosingClass() == null)) {
      Objects.toString(type2);
      Objects.toString(type);
      throw new IllegalArgumentException("");
    }
    int i = 0;
    this.ownerType = type == null ? null : TypeUtils2.canonicalize(type);
    this.rawType = TypeUtils2.canonicalize(type2);
    // Cloned, so later writes to the caller's varargs array cannot change this type.
    this.typeArguments = (Type[]) typeArr.clone();
    while (true) {
      Type[] typeArr2 = this.typeArguments;
      if (i < typeArr2.length) {
        // A null argument throws NullPointerException. Each other argument is checked not to be
        // primitive, then replaced in place by its canonical form.
        if (typeArr2[i] != null) {
          TypeUtils2.checkNotPrimitive(typeArr2[i]);
          Type[] typeArr3 = this.typeArguments;
          typeArr3[i] = TypeUtils2.canonicalize(typeArr3[i]);
          i++;
        } else {
          throw new NullPointerException();
        }
      } else {
        return;
      }
    }
  }

  @Override  // java.lang.reflect.ParameterizedType
  public Type[] getActualTypeArguments() {
    // Returns a clone, so callers cannot modify the internal array.
    return (Type[]) this.typeArguments.clone();
  }

  @Override  // java.lang.reflect.ParameterizedType
  public Type getRawType() {
    return this.rawType;
  }

  @Override  // java.lang.reflect.ParameterizedType
  public Type getOwnerType() {
    return this.ownerType;
  }

  @Override  // java.lang.Object
  public boolean equals(Object obj) {
    return obj instanceof ParameterizedType && TypeUtils2.typesEqual(this, (ParameterizedType) obj);
  }

  @Override  // java.lang.Object
  public int hashCode() {
    // XORs the raw type's hash with the arguments' array hash, and XORs in the owner's hash only
    // when an owner exists.
    int hashCode = this.rawType.hashCode() ^ Arrays.hashCode(this.typeArguments);
    Type type = this.ownerType;
    return type != null ? hashCode ^ type.hashCode() : hashCode;
  }

  @Override  // java.lang.Object
  public String toString() {
    // Reserves roughly 30 characters per type, so two arguments reserve 90.
    int length = (this.typeArguments.length + 1) * 30;
    StringBuilder sb = new StringBuilder(length);
    sb.append(TypeUtils2.typeToString(this.rawType));

    // With no arguments only the raw type name is printed. The owner is not printed in either
    // case.
    if (this.typeArguments.length == 0) {
      return sb.toString();
    }
    sb.append("<");
    sb.append(TypeUtils2.typeToString(this.typeArguments[0]));
    for (int i = 1; i < this.typeArguments.length; i++) {
      sb.append(", ");
      sb.append(TypeUtils2.typeToString(this.typeArguments[i]));
    }
    sb.append(">");
    return sb.toString();
  }
}
