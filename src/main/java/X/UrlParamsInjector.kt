package X

import com.ss.android.ugc.aweme.hybridkit.HybridKitTaskImpl

/** A page listener that carries the page's url params and page key. */
class UrlParamsInjector(
    @JvmField val service: HybridKitTaskImpl,
    @JvmField val params: Map<String, String>,
    @JvmField val pageKey: String
)
