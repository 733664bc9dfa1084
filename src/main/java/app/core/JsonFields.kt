/*
 * Typed accessors that read one required value from a JSONObject and turn every failure into a
 * ConfigFormatException. Each getter calls opt, throws a NoKey error when the key is absent, and
 * passes any value of the wrong runtime type to typeMismatch, which reports the type found against
 * the type wanted. getDate also parses the string through DateUtils, and findByKey builds on
 * getString to pick a match from a caller-supplied array.
 */
package app.core

import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

object JsonFields {
    /**
     * Wraps a key and its raw string value as an Encoding error rather than a type error.
     */
    fun fieldError(key: String, value: String): ConfigFormatException {
        return ConfigFormatException(ConfigFormatError.Encoding(key, value))
    }

    fun getBoolean(json: JSONObject, key: String): Boolean {
        val value = json.opt(key) ?: throw ConfigFormatException(ConfigFormatError.NoKey(key))
        // Only a real JSON boolean passes, so the string "true" is reported as StringType found,
        // BooleanType wanted.
        return if (value is Boolean) value else throw typeMismatch(key, value, ValueType.BooleanType)
    }

    fun getDate(json: JSONObject, key: String): Date {
        val dateString = json.opt(key) ?: throw ConfigFormatException(ConfigFormatError.NoKey(key))
        // An unparseable string, where parseUtcFormat returns null, is also reported as a
        // mismatch: StringType found, ObjectType wanted.
        return if (dateString is String) DateUtils.parseUtcFormat(dateString) ?: throw typeMismatch(key, dateString, ValueType.ObjectType)
        else throw typeMismatch(key, dateString, ValueType.ObjectType)
    }

    fun getDouble(json: JSONObject, key: String): Double {
        val value = json.opt(key) ?: throw ConfigFormatException(ConfigFormatError.NoKey(key))
        // Any numeric box widens to Double, so 3 stored as Int yields 3.0; a numeric string such
        // as "3.5" is rejected.
        return when (value) {
            is Double -> value
            is Int -> value.toDouble()
            is Float -> value.toDouble()
            is Long -> value.toDouble()
            else -> throw typeMismatch(key, value, ValueType.DoubleType)
        }
    }

    fun getInt(json: JSONObject, key: String): Int {
        val value = json.opt(key) ?: throw ConfigFormatException(ConfigFormatError.NoKey(key))
        // Only an Int passes: 2.0 read as Double is rejected, and an integer too large for Int,
        // which org.json holds as Long, fails as a LongType mismatch.
        return when (value) {
            is Int -> value
            is Float -> throw typeMismatch(key, value, ValueType.IntType)
            is Double -> throw typeMismatch(key, value, ValueType.IntType)
            else -> throw typeMismatch(key, value, ValueType.IntType)
        }
    }

    /**
     * Returns the first element whose selector output equals the stored string exactly; no match
     * throws IllegalArgumentException, while a missing or non-string key fails inside getString.
     */
    inline fun <reified T> findByKey(json: JSONObject, key: String, values: Array<T>, selector: (T) -> String): T {
        // Shadows the parameter, so from here key holds the stored value, not the field name.
        val key = this.getString(json, key)
        return values.firstOrNull {selector(it) == key} ?: throw IllegalArgumentException("")
    }

    fun getJsonArray(json: JSONObject, key: String): JSONArray {
        val value = json.opt(key) ?: throw ConfigFormatException(ConfigFormatError.NoKey(key))
        return if (value is JSONArray) value else throw typeMismatch(key, value, ValueType.ArrayType)
    }

    /**
     * Only a nested object passes; an array under this key reports ArrayType found.
     */
    fun getJsonObject(json: JSONObject, key: String): JSONObject {
        val value = json.opt(key) ?: throw ConfigFormatException(ConfigFormatError.NoKey(key))
        return if (value is JSONObject) value else throw typeMismatch(key, value, ValueType.ObjectType)
    }

    fun getLong(json: JSONObject, key: String): Long {
        val value = json.opt(key) ?: throw ConfigFormatException(ConfigFormatError.NoKey(key))
        // Small integers that org.json holds as Int widen to Long; doubles are rejected.
        return when (value) {
            is Long -> value
            is Int -> value.toLong()
            else -> throw typeMismatch(key, value, ValueType.LongType)
        }
    }

    fun getString(json: JSONObject, key: String): String {
        val value = json.opt(key) ?: throw ConfigFormatException(ConfigFormatError.NoKey(key))
        return if (value is String) value else throw typeMismatch(key, value, ValueType.StringType)
    }

    /**
     * Each branch names the runtime type actually found, and fires only when that differs from the
     * wanted type. JSONObject.NULL, null or any other type falls through to NullResult.
     */
    fun typeMismatch(key: String, value: Any?, type: ValueType): ConfigFormatException {
        return when {
            value is String && type != ValueType.StringType -> ConfigFormatException(ConfigFormatError.InvalidJsonType(key, ValueType.StringType, type))
            value is Int && type != ValueType.IntType -> ConfigFormatException(ConfigFormatError.InvalidJsonType(key, ValueType.IntType, type))
            value is Long && type != ValueType.LongType -> ConfigFormatException(ConfigFormatError.InvalidJsonType(key, ValueType.LongType, type))
            value is Boolean && type != ValueType.BooleanType -> ConfigFormatException(ConfigFormatError.InvalidJsonType(key, ValueType.BooleanType, type))
            value is Float && type != ValueType.FloatType -> ConfigFormatException(ConfigFormatError.InvalidJsonType(key, ValueType.FloatType, type))
            value is Double && type != ValueType.DoubleType -> ConfigFormatException(ConfigFormatError.InvalidJsonType(key, ValueType.DoubleType, type))
            value is JSONObject && type != ValueType.ObjectType -> ConfigFormatException(ConfigFormatError.InvalidJsonType(key, ValueType.ObjectType, type))
            value is JSONArray && type != ValueType.ArrayType -> ConfigFormatException(ConfigFormatError.InvalidJsonType(key, ValueType.ArrayType, type))
            else -> ConfigFormatException(ConfigFormatError.NullResult)
        }
    }
}
