/*
 * Builds reflection accessors for a class, an object or a class name. The volatile useProxy switch
 * picks one backend per call: ObjectHandle with ReflectHandleInvoker, or Reflect with
 * ReflectInvoker2. Any failure during construction comes out as a ReflectException.
 */
package app.core;

import com.bytedance.common.utility.reflect.Reflect;

public final class ReflectorFactory {
	/**
	 * This is read once per call, so flipping it affects only accessors built afterwards.
	 */
	public static volatile boolean useProxy = false;

	public static ReflectiveAccessor wrapClass(Class<?> clazz) throws ReflectException {
		try {
			if (useProxy) {
				return new ReflectHandleInvoker(new ObjectHandle(clazz), null);
			} else {
				return new ReflectInvoker2(new Reflect(clazz), null);
			}
		} catch (Exception e) {
			try {
				// The thrown ReflectException takes its message and cause from the caught
				// exception, not the exception itself.
				throw new ReflectException(e.getMessage(), e.getCause());
			} catch (Exception wrapped) {
				// the first wrapper is caught here and wrapped once more
				throw new ReflectException(wrapped.getMessage(), wrapped.getCause());
			}
		}
	}

	public static ReflectiveAccessor wrap(Object e) throws ReflectException {
		try {
			// Equivalent to wrapWithListener with no cache policy.
			return wrapWithListener(e, null);
		} catch (Exception exception) {
			throw new ReflectException(exception.getMessage(), exception.getCause());
		}
	}

	public static ReflectiveAccessor wrapWithListener(Object e, CachePolicy cachePolicy)
		throws ReflectException {
		try {
			if (useProxy) {
				// Only the proxy backend rejects a null target. The NullTargetException is caught
				// just below and rethrown as a ReflectException.
				if (e == null) {
					throw new NullTargetException();
				}
				return new ReflectHandleInvoker(new ObjectHandle(e), cachePolicy);
			} else {
				return new ReflectInvoker2(new Reflect(e), cachePolicy);
			}
		} catch (Exception exception) {
			throw new ReflectException(exception.getMessage(), exception.getCause());
		}
	}

	public static ReflectiveAccessor wrapClassName(String className) throws ReflectException {
		try {
			if (useProxy) {
				return new ReflectHandleInvoker(ObjectHandle.forName(className), null);
			} else {
				return new ReflectInvoker2(Reflect.on(className), null);
			}
		} catch (Exception exception) {
			throw new ReflectException(exception.getMessage(), exception.getCause());
		}
	}
}
