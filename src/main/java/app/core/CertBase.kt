/*
 * authKey returns null unless a subclass overrides it. cert and type are read-only and fixed when
 * the object is built.
 */
package app.core

/**
 * Base of the BPEA certificates: the certificate value and its type name; subclasses that carry
 * an auth key return it from authKey.
 */
abstract class CertBase<T>(val cert: T, val type: String) {
    open fun authKey(): String? {
        return null
    }
}
