/*
 * create wraps a copy of the values in a dynamic proxy that implements the model interface, and
 * ModelValues answers each call by its ModelField annotation. toMap casts that same handler back,
 * so it only works on objects made by create.
 */
package X

import bridge.ModelField
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Makes an instance of a bridge IDL model interface: each @ModelField getter reads, and each
 * setter writes, the value under its keyPath.
 */
object BridgeModelFactory {
    private class ModelValues(@JvmField val values: MutableMap<String, Any?>) : InvocationHandler {
        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
            val field = method.getAnnotation(ModelField::class.java)
            if (field != null) {
                if (field.isGetter) {
                    return values[field.keyPath]
                }
                // A setter stores its first argument; if the call has no arguments, it stores
                // null.
                values[field.keyPath] = args?.get(0)
                return null
            }
            // Methods without the annotation return null, which throws NullPointerException for a
            // primitive return type.
            return when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> values.toString()
                else -> null
            }
        }
    }

    @JvmStatic
    fun <T> create(modelClass: Class<T>, values: Map<String, Any?>?): T {
        // The copy keeps later changes to the caller's map out of the model, and a null map starts
        // the model empty.
        val handler = ModelValues(LinkedHashMap(values ?: emptyMap()))
        return modelClass.cast(Proxy.newProxyInstance(modelClass.classLoader, arrayOf(modelClass), handler))
    }

    /** The values of a model made by create, by key. */
    @JvmStatic
    fun toMap(model: Any): Map<String, Any?> =
        (Proxy.getInvocationHandler(model) as ModelValues).values
}
