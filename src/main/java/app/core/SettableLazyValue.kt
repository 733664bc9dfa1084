/*
 * Lazy holder that computes its value once through initializer or takes one through setValue.
 * value uses double-checked locking on the instance, with UninitializedValue marking that nothing
 * is cached; the initializer is dropped once a value is stored either way.
 */
package app.core

/**
 * Represents a lazy value initialized by the given [initializer].
 * [value] of this object returns the same object.
 * If [setValue] method is invoked, the value becomes initialized
 * with the given value and `initializer` will never be called.
 */
internal class SettableLazyValue<out T>(
	private var initializer: (() -> T)?
) {

	/**
	 * Volatile so the unlocked fast-path read sees a value another thread stored under the lock.
	 */
	@Volatile
	private var cachedValue: Any? = UninitializedValue

	private val lock: Any = this

	/**
	 * Returns the value of this lazy object.
	 * When calling this function for the first time, the value will be initialized by using the given `initializer` parameter.
	 * All subsequent calls to this function will return the same object as was created initially.
	 */
	val value: T
		get() {
			// Fast path: once a value is cached, one volatile read returns it without taking the
			// lock. A null result is cached as well, because the marker object is distinct from
			// null.
			val _v1 = cachedValue
			if (_v1 !== UninitializedValue) {
				@Suppress("UNCHECKED_CAST")
				return _v1 as T
			}

			// Checked again under the lock so that the initializer runs at most once, even when
			// several threads miss the fast path together.
			return synchronized(lock) {
				val _v2 = cachedValue
				if (_v2 !== UninitializedValue) {
					@Suppress("UNCHECKED_CAST") (_v2 as T)
				} else {
					// If the initializer throws, nothing is cached and the initializer is kept, so
					// the next read tries again.
					val typedValue = initializer!!()
					cachedValue = typedValue
					// The initializer is not needed after caching, so dropping it releases
					// whatever it captured.
					initializer = null
					typedValue
				}
			}
		}

	fun setValue(value: @UnsafeVariance T) {
		// With no value yet, the write waits for the lock, so an initializer already running
		// finishes first and its result is then overwritten; later writes skip the lock.
		if (cachedValue == UninitializedValue) {
			synchronized(lock) {
				cachedValue = value
				initializer = null
			}
		} else{
			cachedValue = value
		}
	}

	/**
	 * The check means toString only reads an already cached value and never runs the initializer.
	 */
	override fun toString(): String =
		if (cachedValue !== UninitializedValue) "$value" else "Lazy value not initialized yet."
}
