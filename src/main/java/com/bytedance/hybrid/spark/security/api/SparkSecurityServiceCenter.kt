/*
 * Keeps a list of services per protocol and builds proxies that fan each call out to that list.
 * protocol() returns a new java.lang.reflect.Proxy whose handler reads the list at call time, so
 * services registered later are still reached. With no services, a protocol method returns null.
 */
package com.bytedance.hybrid.spark.security.api

import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityService
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the security services registered per protocol. protocol() returns one object of the
 * protocol that hands each event to every registered service in registration order. Only an
 * interceptable service can decide the event: the first non-null result of one is returned, the
 * others only observe.
 */
object SparkSecurityServiceCenter {

    private val services = ConcurrentHashMap<Class<*>, CopyOnWriteArrayList<Any>>()

    fun <T : Any> registerService(protocol: Class<T>, service: T) {
        // getOrPut on a ConcurrentMap inserts through putIfAbsent, so two first registrations of
        // one protocol land in the same list; a duplicate is kept and called twice.
        services.getOrPut(protocol) { CopyOnWriteArrayList() }.add(service)
    }

    inline fun <reified T : Any> protocol(): T = protocol(T::class.java)

    fun <T : Any> protocol(protocol: Class<T>): T {
        val proxy = Proxy.newProxyInstance(protocol.classLoader, arrayOf(protocol)) { self, method, args ->
            when (method.name) {
                "interceptable" -> services[protocol].orEmpty().any { (it as SparkSecurityService).interceptable() }
                "hashCode" -> System.identityHashCode(self)
                "equals" -> self === args?.get(0)
                "toString" -> "SparkSecurityServiceCenter.protocol(${protocol.name})"
                else -> {
                    var result: Any? = null
                    for (service in services[protocol].orEmpty()) {
                        val answer = try {
                            method.invoke(service, *(args ?: emptyArray()))
                        } catch (e: InvocationTargetException) {
                            // Rethrowing the cause stops the loop, so later services are not
                            // called; a checked exception the method does not declare reaches the
                            // caller as UndeclaredThrowableException.
                            throw e.targetException
                        }
                        // Every service is still called after a result is chosen: if S1 is not
                        // interceptable and returns r1, S2 is interceptable and returns null, and
                        // S3 is interceptable and returns r3, the caller gets r3.
                        if (result == null && (service as SparkSecurityService).interceptable()) {
                            result = answer
                        }
                    }
                    result
                }
            }
        }
        return protocol.cast(proxy)
    }
}
