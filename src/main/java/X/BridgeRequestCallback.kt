package X

/**
 * Carries a JSB call's callback with a touch point request, to be answered when it is handled.
 */
class BridgeRequestCallback(@JvmField val callback: RequestCallback)
