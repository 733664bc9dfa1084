/*
 * Holds a nullable object with a ReusableObjectArray; data class equality uses both fields.
 */
package app.core

data class ObjWrapper<T : Any>(@JvmField val originObj: T?, val context: ReusableObjectArray)
