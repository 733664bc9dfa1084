package X

/** A change-region call that the region engine cannot serve. */
class SdkException(message: String) : Exception(message)
