package X

/** The page a hybrid url routes to (HybridKitTaskImpl.resolveMessageRoute). */
class RouteSpec(@JvmField val targetClass: Class<*>)
