package app.core

/**
 * originObj may be null; context must always be supplied.
 */
data class ObjWrapper<T : Any>(val originObj: T?, val context: ReusableObjectArray<T>)
