package app.core

import java.util.concurrent.ConcurrentHashMap

/** The "hybrid_ab" extra AB bundle. Each instance registers itself in [instances]
 *  under its tag, and only one instance per tag may be created.
 *
 *  [getConfig] builds the bundle on first access and rebuilds it whenever
 *  [AbSyncNotifier.currentKey] returns a different key.
 *  [splitNonEmpty] splits a comma-separated value into its non-empty parts. */
class HybridAbRegistry {
    companion object {
        /**
         * Keyed by tag; the init block below fills it.
         */
        val instances = ConcurrentHashMap<String, HybridAbRegistry>()

        /**
         * At most one instance is built through this lazy, however many threads read it first at
         * the same time.
         */
        val sharedLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HybridAbRegistry() }

        /** Split an `extra_ab` value into its non-empty, comma-separated parts; `null` for a null or empty value. */
        @JvmStatic
        fun splitNonEmpty(extraAb: String?): List<String>? =
            extraAb?.takeIf { it.isNotEmpty() }?.split(",")?.filter { it.isNotEmpty() }
    }

    @Volatile var cachedKey: String?= null
    @Volatile var cachedConfig: AbSyncSet?= null
    val tag0 = "hybrid_ab"

    init {
        // Constructing a second instance once this tag is registered throws
        // IllegalArgumentException.
        if (instances.containsKey(tag0)) {
            throw IllegalArgumentException("")
        }
        instances[tag0] = this
    }

    val lazyStore by lazy { ExtraKeyProvider(this) }

    /** The extra-AB bundle for the current key, built on first access
     *  and rebuilt only when the key changes. */
    fun getConfig(): AbSyncSet?  {
        val nextExtraKey = AbSyncNotifier.currentKey()
        // On the first call a null key equals the initial cachedKey, so nothing is built and null
        // is returned.
        if (cachedKey != nextExtraKey) {
            cachedKey = nextExtraKey
            val fprovider = "__extra_for_${tag0}"
            val vProvider =  "{$fprovider}_{$cachedKey}"
            cachedConfig = SettingsStringArray(vProvider).let(::AbSyncSet)
        }
        return cachedConfig
    }
}
