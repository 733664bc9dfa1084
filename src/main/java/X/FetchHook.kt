package X

import com.ss.android.ugc.aweme.hybridkit.HybridKitTaskImpl

/** The page listener of a request that needs its data preloaded. */
class FetchHook(@JvmField val service: HybridKitTaskImpl, @JvmField val request: OpenRequest)
