package app.core

import kotlin.jvm.internal.Intrinsics

internal fun throwClassCast(): Nothing {
    throwCastException(ClassCastException(""))
}

/**
 * Hands the exception to Intrinsics.LD with this file's class name, then always throws it.
 */
internal fun throwCastException(e: ClassCastException): Nothing {
    // Name of the class that holds the functions of this file
    Intrinsics.LD(object {}.javaClass.enclosingClass.name, e)
    throw e
}

/**
 * Casts this value to [MutableList]; throws [ClassCastException] for a Kotlin collection without the mutable list marker
 * or for a value that is not a list. Null stays null.
 */
@Suppress("UNCHECKED_CAST")
internal fun Any?.asMutableList(): MutableList<Any?>? {
    // A plain cast would accept a read-only Kotlin list, so any marked collection without the
    // mutable list marker is rejected first.
    if (this is KotlinCollectionMarker && this !is MutableListMarker) throwClassCast()
    return try {
        this as MutableList<Any?>?
    } catch (e: ClassCastException) {
        throwCastException(e)
    }
}

/**
 * Casts this value to [MutableMap]; throws [ClassCastException] for a Kotlin collection without the mutable map marker
 * or for a value that is not a map. Null stays null.
 */
@Suppress("UNCHECKED_CAST")
internal fun Any?.asMutableMap(): MutableMap<Any?, Any?>? {
    // Same marker check as asMutableList, applied to maps.
    if (this is KotlinCollectionMarker && this !is MutableMapMarker) throwClassCast()
    return try {
        this as MutableMap<Any?, Any?>?
    } catch (e: ClassCastException) {
        throwCastException(e)
    }
}

/**
 * Casts this value to [MutableCollection]; throws [ClassCastException] for a Kotlin collection without the mutable collection marker
 * or for a value that is not a collection. Null stays null.
 */
@Suppress("UNCHECKED_CAST")
internal fun Any?.asMutableCollection(): MutableCollection<Any?>? {
    // Same marker check as asMutableList, applied to collections.
    if (this is KotlinCollectionMarker && this !is MutableCollectionMarker) throwClassCast()
    return try {
        this as MutableCollection<Any?>?
    } catch (e: ClassCastException) {
        throwCastException(e)
    }
}

/**
 * Casts this value to [MutableSet]; throws [ClassCastException] for a Kotlin collection without the mutable set marker
 * or for a value that is not a set. Null stays null.
 */
@Suppress("UNCHECKED_CAST")
internal fun Any?.asMutableSet(): MutableSet<Any?>? {
    // Same marker check as asMutableList, applied to sets.
    if (this is KotlinCollectionMarker && this !is MutableSetMarker) throwClassCast()
    return try {
        this as MutableSet<Any?>?
    } catch (e: ClassCastException) {
        throwCastException(e)
    }
}

/**
 * Lists without the Kotlin marker count as mutable; marked lists also need the mutable list
 * marker.
 */
internal fun isMutableList(any: Any?): Boolean =
    any is List<*> && (any !is KotlinCollectionMarker || any is MutableListMarker)

internal fun isMutableMap(any: Any?): Boolean =
    any is Map<*, *> && (any !is KotlinCollectionMarker || any is MutableMapMarker)

/**
 * Null passes; any other value must be a function of exactly this arity.
 */
internal fun checkFunctionArity(expectedArity: Int, kFunction: Any?) {
    if (kFunction != null && !isFunctionOfArity(expectedArity, kFunction))
        throwClassCast()
}

/**
 * Arity comes from ArityFunction when implemented, else from the matching FunctionN interface;
 * other function shapes map to -1.
 */
internal fun isFunctionOfArity(expectedArity: Int, value: Any?): Boolean =
    value is FunctionMarker<*> && when (value) {
        is ArityFunction<*> -> value.arity
        is Function0<*> -> 0
        is Function1<*, *> -> 1
        is Function2<*, *, *> -> 2
        is FunctionArity3<*, *, *, *> -> 3
        is FunctionArity4<*, *, *, *, *> -> 4
        is FunctionArity5<*, *, *, *, *, *> -> 5
        is FunctionArity6<*, *, *, *, *, *, *> -> 6
        is FunctionArity7<*, *, *, *, *, *, *, *> -> 7
        is FunctionArity8<*, *, *, *, *, *, *, *, *> -> 8
        is FunctionArity9<*, *, *, *, *, *, *, *, *, *> -> 9
        is FunctionArity10<*, *, *, *, *, *, *, *, *, *, *> -> 10
        is FunctionArity11<*, *, *, *, *, *, *, *, *, *, *, *> -> 11
        is FunctionArity12<*, *, *, *, *, *, *, *, *, *, *, *, *> -> 12
        is FunctionArity13<*, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 13
        is FunctionArity14<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 14
        is FunctionArity15<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 15
        is FunctionArity16<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 16
        is FunctionArity17<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 17
        is FunctionArity18<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 18
        is FunctionArity19<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 19
        is FunctionArity20<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 20
        is FunctionArity21<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 21
        is FunctionArity22<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 22
        else -> -1
    } == expectedArity
