/*
 * A chainable reflection handle: field and method steps return an accessor, and get() yields the
 * current value.
 */
package app.core;

public abstract interface ReflectiveAccessor {
	public ReflectiveAccessor field(String field) throws ReflectiveAccessException;

	public ReflectiveAccessor method(String class_method, Class<?>[] paramsClassList,
									 Object... params) throws ReflectiveAccessException;

	public <T> T get();
}
