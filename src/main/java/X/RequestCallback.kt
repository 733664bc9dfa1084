package X

/**
 * The callback of a touch point JSB call: completionBlock answers the page.
 */
class RequestCallback(@JvmField val completionBlock: ResultCallback)
