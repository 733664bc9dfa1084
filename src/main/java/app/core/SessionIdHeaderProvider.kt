/*
 * Decides, per request type, whether the session id headers from the data source are attached to a
 * request, according to the upload policy returned alongside them.
 */
package app.core

class SessionIdHeaderProvider(
    private val sessionIdHeaderProviderDataSource: HeaderSessionDataSource
) : RequestHeaderProvider {

    private val tag = SessionIdHeaderProvider::class.simpleName

    @Throws(HeaderProviderException::class)
    override suspend fun getHeaders(requestType: String): Map<String, String?>? {
        // Any exception from the data source or the policy selection is logged and then replaced
        // by a HeaderProviderException.
        return runCatching {
            sessionIdHeaderProviderDataSource.get().let { (sessionIdHeaderFrequency, sessionIdHeaders) ->
                when {
                    sessionIdHeaders == null -> null
                    else -> when (sessionIdHeaderFrequency) {
                        UploadPolicy.Never -> null
                        // Example: with HeartbeatOnly, a request type of "heartbeat" gets the
                        // headers and any other type, such as "upload", gets null.
                        UploadPolicy.HeartbeatOnly -> sessionIdHeaders.takeIf { requestType == HEARTBEAT_REQUEST }
                        UploadPolicy.Always -> sessionIdHeaders
                    }
                }
            }
        }.onFailure {
            Logger.error("Obtaining the session id header map failed", tag, it)
        }.getOrElse { throw HeaderProviderException() }
    }

    companion object {
        private const val HEARTBEAT_REQUEST = "heartbeat"
    }
}
