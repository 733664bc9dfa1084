package app.core

/**
 * A config-format failure about one key (InvalidJsonType, NoKey, EncodingError). It is the StringKeyHolder
 * ParseFailure takes as its reason, holding the key as its value.
 */
abstract class InvalidJsonTypeBase(open val key: String) : StringKeyHolder(key)
