/*
 * Abstract holder of one value, cast to T unchecked at construction.
 */
package app.core;

public abstract class ValueHolder4<T> {

	public static final int NONE = 0;

	public final T value;

	public ValueHolder4(Object value) {
		this.value = (T) value;
	}
}
