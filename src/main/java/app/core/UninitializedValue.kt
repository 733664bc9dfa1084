package app.core

/**
 * The marker SettableLazyValue holds until its value is set: distinct from null, so a null value can be cached.
 */
internal object UninitializedValue
