package app.core

import android.content.SharedPreferences

/**
 * A SharedPreferences-backed value with an in-memory cache: a typed accessor for
 * one preference [key], whose in-memory [value] is replaced only when it differs.
 *
 * @property key the SP key this accessor reads/writes.
 * @property value the in-memory value, initially the one given to the constructor.
 */
abstract class SharedPrefValue<T>(val key: String, @JvmField @Volatile var value: T) {
    /** Writes [value] under [name] in the given [editor]. */
    abstract fun write(editor: SharedPreferences.Editor, name: String, value: T)
    /** Replaces the in-memory value; returns false when it is unchanged. */
    fun setValue(read: T): Boolean {
        // Compared with ==, so an equal but distinct object counts as unchanged.
        if (this.value == read) return false
        // Only the in-memory value changes; nothing is written to SharedPreferences here.
        value = read
        return true
    }

    abstract fun read(sp: SharedPreferences, name: String, value: T): T
}
