/*
 * Uses reflection to find Throwable's public addSuppressed method that takes one Throwable, and
 * leaves the field null if the running platform has no such method.
 */
package app.core

import java.lang.reflect.Method

object SuppressedMethodLookup {
    @JvmField
    val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { action ->
        (action.name == "addSuppressed" && action.parameterTypes.singleOrNull() == Throwable::class.java)
    }
    init {

        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { action ->
            ((action.name == "getSuppressed"))
        }
    }
}
