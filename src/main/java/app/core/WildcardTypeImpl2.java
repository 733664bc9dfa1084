/*
 * Implements WildcardType with one upper bound and at most one lower bound, both canonicalized at
 * construction. The first array holds upper bounds and the second lower bounds. A lower bound is
 * allowed only when the upper bound is Object, which gives the forms ?, ? extends T and ? super T.
 */
package app.core;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl2 implements WildcardType {

  public final Type lowerBound;
  public final Type upperBound;

  /**
   * More than one lower bound, or anything but exactly one upper bound, throws
   * IllegalArgumentException. A null bound throws NullPointerException, and checkNotPrimitive
   * rejects a primitive bound.
   */
  public WildcardTypeImpl2(Type[] typeArr, Type[] typeArr2) {
    if (typeArr2.length > 1) {
      throw new IllegalArgumentException();
    } else if (typeArr.length == 1) {
      if (typeArr2.length != 1) {
        if (typeArr[0] == null) {
          throw new NullPointerException();
        }
        TypeUtils2.checkNotPrimitive(typeArr[0]);
        this.lowerBound = null;
        this.upperBound = TypeUtils2.canonicalize(typeArr[0]);
      } else if (typeArr2[0] == null) {
        throw new NullPointerException();
      } else {
        TypeUtils2.checkNotPrimitive(typeArr2[0]);
        // For ? super T the upper bound must be Object. ({Object.class}, {Number.class}) gives ?
        // super Number, while ({Integer.class}, {Number.class}) throws.
        if (typeArr[0] == Object.class) {
          this.lowerBound = TypeUtils2.canonicalize(typeArr2[0]);
          this.upperBound = Object.class;
        } else {
          throw new IllegalArgumentException();
        }
      }
    } else {
      throw new IllegalArgumentException();
    }
  }

  @Override  // java.lang.reflect.WildcardType
  public Type[] getUpperBounds() {
    return new Type[] { this.upperBound };
  }

  @Override  // java.lang.reflect.WildcardType
  public Type[] getLowerBounds() {
    Type type = this.lowerBound;
    // The ? and ? extends forms have an empty lower-bound array.
    return type != null ? new Type[] { type } : TypeUtils2.EMPTY_TYPE_ARRAY;
  }

  @Override  // java.lang.Object
  public boolean equals(Object obj) {
    return obj instanceof WildcardType && TypeUtils2.typesEqual(this, (WildcardType) obj);
  }

  @Override  // java.lang.Object
  public int hashCode() {
    Type type = this.lowerBound;
    // ? super Number hashes as (Number.hashCode()+31) ^ (31+Object.class.hashCode()). A missing
    // lower bound contributes 1 instead.
    return (type != null ? type.hashCode() + 31 : 1) ^ (31 + this.upperBound.hashCode());
  }

  @Override  // java.lang.Object
  public String toString() {
    if (this.lowerBound != null) {
      StringBuilder builder = new StringBuilder();
      builder.append("? super ");
      builder.append(TypeUtils2.typeToString(this.lowerBound));
      return builder.toString();
    } else if (this.upperBound == Object.class) {
      return "?";
    } else {
      StringBuilder sb = new StringBuilder();
      sb.append("? extends ");
      sb.append(TypeUtils2.typeToString(this.upperBound));
      return sb.toString();
    }
  }
}
