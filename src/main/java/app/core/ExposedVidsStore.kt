package app.core

class ExposedVidsStore(val owner: KeyValueStore) {

  @Volatile var cachedKey: String ?= null
  @Volatile var cachedConfig: AbSyncSet ?= null

  val vidsKey = "__extra_exposed_vids"
  val vidsConfig = AbSyncSet(ScopedStringArray(this, vidsKey))

  /** Stores the non-empty parts of the comma-separated [exposed] value in both bundles, then refreshes [AbSyncNotifier]. */
  fun updateExposedVids(exposed: String ?): Unit {
    // Example: "a,,b" stores [a, b]; "," stores an empty list; null or "" stores nothing.
    exposed?.takeIf{ it.isNotEmpty() }?.split(",")?.filter{it.isNotEmpty() }?.also {
      vidsConfig.update(it)
  // getConfig() runs before the refresh below, so the list goes to the bundle for the key seen
  // before refreshing.
  getConfig()?.update(it) }
    // Runs even when nothing was stored.
    AbSyncNotifier.refresh()
  }

  /** The exposed-VIDs bundle for the current key, built on first access
   *  and rebuilt only when the key changes. */
  fun getConfig(): AbSyncSet? {
    val nextExtraKey = AbSyncNotifier.currentKey()
    if (cachedKey != nextExtraKey) { // key changed: rebuild
      cachedKey = nextExtraKey
      val keys = "{$vidsKey}_{$cachedKey}" //new key generated
      val pu = ScopedStringArray(this, keys)
      val prov = AbSyncSet(pu)
      cachedConfig = prov
    }
    return cachedConfig
  }
}
