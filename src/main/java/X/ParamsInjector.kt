package X

import com.ss.android.ugc.aweme.hybridkit.HybridKitTaskImpl

/** Provides a page's url params to its Spark context. */
class ParamsInjector(@JvmField val service: HybridKitTaskImpl, @JvmField val params: Map<String, String>)
