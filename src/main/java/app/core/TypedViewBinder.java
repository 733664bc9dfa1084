/*
 * Specializes Encoder2 with ItemViewState as its second type argument.
 */
package app.core;

public interface TypedViewBinder<T> extends Encoder2<T, ItemViewState> {
}
