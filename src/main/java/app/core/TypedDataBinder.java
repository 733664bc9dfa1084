/*
 * Specializes Encoder2 with ItemViewHolder as its second type argument.
 */
package app.core;

public interface TypedDataBinder<T> extends Encoder2<T, ItemViewHolder> {
}
