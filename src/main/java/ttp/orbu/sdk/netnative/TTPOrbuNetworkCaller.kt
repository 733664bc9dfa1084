/*
 * Bridges a native library to Kotlin: init loads it once and marks the object ready, after which
 * the external functions can be called, and clean releases native state only if that load
 * succeeded. Static entry points such as sendNativeLogEvent and the sample senders wrap their
 * arguments in jobs on a global coroutine launcher and return without waiting.
 * sendNativeNetworkValidationEvent instead answers synchronously with a result code. The suspend
 * get* builders turn arguments like these into CodeLogEvent or SampleEvent objects. They read user
 * and configuration either from the session state snapshot or, in the OldV17 variants, from the
 * session store, this object's version strings and OrbuSdk.
 */
package ttp.orbu.sdk.netnative

import X.AppContainer
import X.ApiDefaults
import X.AppInfo
import X.BucketRequestMetadata
import X.CodeLogEvent
import X.CompatUtils
import X.CoroutineLauncher
import X.LogEventData
import X.NetworkFeatureInterceptor
import X.NetworkRequest
import X.OrbuSdk
import X.ParamKeyBuilder
import X.SampleEvent
import X.SendLogEventJob
import X.SendNetworkValidationEventJob
import X.SendSampleBufferEventJob
import X.SendSampleEventJob
import X.SystemTimeService
import X.encodeBase64

import android.content.Context

import java.util.Date
import java.util.UUID

import ttp.orbu.sdk.configuration.model.UnhandledReturnStrategy
import ttp.orbu.sdk.requestvalidator.OrbuResult

object TTPOrbuNetworkCaller {

    @JvmField
    @Volatile
    var inited = false

    /**
     * Replaced by the context's version name on every init call that gets past the first inited
     * check, even one that then fails to load the library.
     */
    @JvmStatic
    var appVersionString = "1.0"
    /**
     * Read only by the OldV17 builders as their sdk version lambda; the newer builders use
     * sessionState.sdkVersion instead.
     */
    @JvmStatic
    var ttpVersionString = AppInfo.version
    /**
     * Starts as the string form of the default API version value; nullable, and read only by the
     * OldV17 builders as their API level lambda.
     */
    @JvmStatic
    var orbuCodeApiLevelString : String? = ApiDefaults.defaultApiVersion.value.toString()

    /**
     * Calls cleanNative only after a successful init, since the external function needs the loaded
     * library. inited is left true, so a later init returns true without reloading.
     */
    fun clean() {
        if(inited) {
            cleanNative()
        }
    }
    /**
     * Returns true when the library is ready and false when loading or setBuildType threw; a
     * failure leaves inited false, so the next call tries again. The first check skips the lock
     * once ready, and the second check inside the lock stops two racing threads from both loading.
     */
    fun init(context: Context) : Boolean {
        if(inited) {
            return true
        }
        appVersionString = AppInfo.getVersionName(context)
        synchronized(TTPOrbuNetworkCaller::class.java) {
            if (!inited) {
                return runCatching {
                    // Must run before setBuildType, because that is an external function bound to
                    // this library.
                    CompatUtils.loadNativeLibrary("orbuculum")
                    setBuildType("release")
                    // Set last, so inited becomes true only if both steps above returned normally.
                    inited = true
                    true
                }.getOrElse {
                    false
                }
            } else {
                return true
            }
        }
    }

    /**
     * The external functions below are implemented in the library loaded by init, so callers
     * should call init first and check that it returned true.
     */
    external fun setBuildType(buildType: String)
    external fun setNativeActivationState(state: String): Int;
    external fun setNativeValidatorEnable(enable: Boolean): Boolean;
    external fun cleanNative(): Int
    external fun unlockPredefinedDataFlowLock(): Int;
    external fun setExtraInfo(extras: Map<String, String>): Int
    external fun getOrbuCode(shouldReturnJson: Boolean): ByteArray;
    external fun updateNativeValidator(data: ByteArray, shouldVerifyValidatorVersion : Boolean,
                                       unhandledReturnStrategy: UnhandledReturnStrategy): Int;
    external fun processNativeRequest(path: String, method: String, headers: Map<String, String>,
                                      body: ByteArray, extraHeaders: Map<String, String>,
                                      flowId: TimeInUs, traceId: Array<String>,
                                      loggerToBDA: Any?, ): Int;
    external fun processPredefinedFlow(flowType: Int): Int;
    external fun processPredefinedFlowWithLogger(flowType: Int, flowId: TimeInUs, traceIdentifier: Array<String>,
                                                 loggerToBDA: Any?, ): Int;
    external fun initializeNativeValidator(data: ByteArray,
                                           validatorVersion: Int, shouldVerifyValidatorVersion : Boolean,
                                           unhandledReturnStrategy: UnhandledReturnStrategy): Int;
    external fun logInNative(tag: String);
    external fun profilingPerfUtilsGetMetrics(): Map<String, List<Long>>;

    /**
     * Fire-and-forget: the arguments go into a SendLogEventJob launched on the global launcher,
     * and this call does not wait for the job.
     */
    @JvmStatic
    fun sendNativeLogEvent(
        orbuEvent: Int,
        orbuScene: Int,
        orbuProduct: Int,
        orbuSourceAppName: String,
        orbuId: String,
        orbuTag: String,
        orbuParams: HashMap<String, String>
    ) {
        CoroutineLauncher.launchGlobal(
            SendLogEventJob(
                orbuEvent, orbuScene, orbuProduct, orbuSourceAppName,
                orbuId, orbuTag, orbuParams
            )
        )
    }

    /**
     * Returns an OrbuResult code chosen from the event type decoded from src. With custom config
     * or sandbox active, an UnHandled type is decided by the network feature interceptor, and
     * every other type also queues a validation event. In that mode Error turns the native
     * validator off; for example, an Error code yields Success after
     * setNativeValidatorEnable(false).
     */
    @JvmStatic
    fun sendNativeNetworkValidationEvent(src: Int, dst: Int, code: Int, id: String, requestPath: String,
                                         requestHeaders: HashMap<String, String>,
                                         requestBody: ByteArray, responseBody: HashMap<String, String>) : Int {
        val orbuSdk = OrbuSdk.instance
        if (orbuSdk.useCustomConfig || orbuSdk.sandboxActive) {
            val type = ValidationEventType.fromCode(src)
            // Returning here skips the shared event queueing below, because the interceptor path
            // queues its own event.
            if (type == ValidationEventType.UnHandled) {
                return processNativeRequestViaOrbuCode(src, dst, code, id, requestPath, requestHeaders,
                    requestBody, responseBody)
            }
            // Queued before the result is chosen, so the event is sent for Failure, NotDefined,
            // Log and Error alike.
            sendNativeNetworkValidationEventInternal(src, dst, code, id, requestPath, requestHeaders, responseBody)
            return when (type) {
                ValidationEventType.Failure -> OrbuResult.Failure.code
                ValidationEventType.NotDefined, ValidationEventType.Log -> OrbuResult.Success.code
                ValidationEventType.Error -> {
                    // An error event switches the native validator off
                    setNativeValidatorEnable(false)
                    return OrbuResult.Success.code
                }
                else -> return OrbuResult.Success.code
            }
        } else {
            // Outside custom config and sandbox, the type only picks the return code. Nothing is
            // queued and the validator stays as it is, even for UnHandled or Error.
            val type = ValidationEventType.fromCode(src)
            return when (type) {
                ValidationEventType.Failure -> OrbuResult.Failure.code
                else -> return OrbuResult.Success.code
            }
        }
    }

    /**
     * Builds a NetworkRequest from the arguments and lets a fresh NetworkFeatureInterceptor on the
     * shared OrbuSdk instance decide it. It then queues a validation event and returns the
     * interceptor's result value.
     */
    private fun processNativeRequestViaOrbuCode(orbuEvent: Int, orbuScene: Int, orbuProduct: Int, orbuSourceAppName: String,
                                                orbuId: String, orbuParams: HashMap<String, String>,
                                               requestBody: ByteArray, responseBody: HashMap<String, String>) : Int {
        val networkRequest = NetworkRequest(orbuId, orbuParams, requestBody, orbuSourceAppName, responseBody, orbuScene)
        val networkFeatureInterceptor = NetworkFeatureInterceptor(
            orbuSdk = OrbuSdk.instance
        )
        // The result is taken before the event is queued, so the event is queued only if intercept
        // returns normally.
        val result = networkFeatureInterceptor.intercept(networkRequest).value
        sendNativeNetworkValidationEventInternal(orbuEvent, orbuScene, orbuProduct, orbuSourceAppName,
            orbuId, orbuParams, responseBody)
        return result
    }

    /**
     * Only queues a SendNetworkValidationEventJob on the global launcher; its callers' return
     * codes do not depend on it.
     */
    private fun sendNativeNetworkValidationEventInternal(
        orbuEvent: Int,
        orbuScene: Int,
        orbuProduct: Int,
        orbuSourceAppName: String,
        orbuId: String,
        orbuParams: HashMap<String, String>,
        responseBody: HashMap<String, String>
    ) {
        CoroutineLauncher.launchGlobal(
            SendNetworkValidationEventJob(
                orbuEvent, orbuScene, orbuProduct, orbuSourceAppName,
                orbuId, orbuParams, responseBody
            )
        )
    }

    /**
     * Builds a log event from one session state snapshot: the status selects the parameter keys,
     * and the version and configuration lambdas all read that same snapshot. The caller's orbuId
     * goes into LogEventData, while the event's own orbuId is a new random UUID and its timestamp
     * is the wall-clock Date.
     */
    suspend fun getLogEvent(
        orbuEvent: Int,
        orbuScene: Int,
        orbuStatus: Int,
        orbuSourceAppName: String,
        orbuId: String,
        orbuTag: String,
        orbuParams: HashMap<String, String>
    ): CodeLogEvent {
        val keys = ParamKeyBuilder.build(orbuStatus)
        val sessionState = AppContainer.component().sessionComponent().sessionStateStore().get()
        // Falls back to the cached user when no current user is set
        val user = sessionState.user ?: sessionState.cachedUser
        val params = ParamKeyBuilder.buildParams(
            keys, user,
            { sessionState.sdkVersion },
            { sessionState.orbuCodeApiLevel },
            { sessionState.contextConfiguration },
            { sessionState.serviceConfigurationVersions },
            { sessionState.hostConfiguration }
        )
        val logEventData = LogEventData(
            orbuSourceAppName,
            orbuId,
            orbuEvent,
            orbuScene,
            orbuTag,
            params,
            orbuParams
        )
        return CodeLogEvent(
            orbuId = UUID.randomUUID(),
            timestamp = Date(),
            data = logEventData
        )
    }

    /**
     * Same result shape as getLogEvent, but the user comes from sessionStore with no cached
     * fallback. Versions come from this object's ttpVersionString and orbuCodeApiLevelString, and
     * configurations from OrbuSdk.instance. The lambdas read these mutable fields whenever
     * buildParams invokes them.
     */
    suspend fun getLogEventOldV17(
        orbuEvent: Int,
        orbuScene: Int,
        orbuStatus: Int,
        orbuSourceAppName: String,
        orbuId: String,
        orbuTag: String,
        orbuParams: HashMap<String, String>
    ): CodeLogEvent {
        val keys = ParamKeyBuilder.build(orbuStatus)
        val user = AppContainer.component().sessionComponent().sessionStore().get()
        val orbuSdk = OrbuSdk.instance
        val params = ParamKeyBuilder.buildParams(
            keys, user,
            { ttpVersionString },
            { orbuCodeApiLevelString },
            { orbuSdk.contextConfiguration },
            { orbuSdk.serviceConfigurationVersions },
            { orbuSdk.hostConfiguration }
        )
        val logEventData = LogEventData(
            orbuSourceAppName,
            orbuId,
            orbuEvent,
            orbuScene,
            orbuTag,
            params,
            orbuParams
        )
        return CodeLogEvent(
            orbuId = UUID.randomUUID(),
            timestamp = Date(),
            data = logEventData
        )
    }

    /**
     * Queues a SendSampleBufferEventJob with the other arguments and returns without waiting.
     */
    @JvmStatic
    fun sendNativeSampleBufferEvent(
        sampleBufferEvent: Int, orbuEvent: Int, orbuStatus: Int, timestamp: String,
        slaSeconds: String, dataFormat: String, orbuTag: String,
        requests: ArrayList<NativeRequest>, orbuParams: HashMap<String, String>
    ) {
        CoroutineLauncher.launchGlobal(
            SendSampleBufferEventJob(
                orbuEvent, orbuStatus, timestamp,
                slaSeconds, dataFormat, orbuTag, requests, orbuParams
            )
        )
    }

    /**
     * Packs a batch of NativeRequest objects into one SampleEvent: the list is serialized,
     * base64-encoded and stored with the caller's metadata. The event time comes from
     * SystemTimeService, while the caller's timestamp string is kept separately and must parse as
     * a Long. For example, "42" becomes 42L, while "" or "12.5" throws NumberFormatException.
     */
    suspend fun getSampleBufferEvent(
        orbuEvent: Int, orbuStatus: Int, timestamp: String,
        slaSeconds: String, dataFormat: String, orbuTag: String,
        requests: ArrayList<NativeRequest>, orbuParams: HashMap<String, String>
    ): SampleEvent {
        val timeStamp = Date(SystemTimeService.epochMillis())

        // serialize is called on a blank NativeRequest; the list argument carries the data.
        val bucket = NativeRequest().serialize(requests)
        val sanitizedString = encodeBase64(bucket.toByteArray())
        val keys = ParamKeyBuilder.build(orbuStatus)
        val sessionState = AppContainer.component().sessionComponent().sessionStateStore().get()
        // Falls back to the cached user when no current user is set
        val user = sessionState.user ?: sessionState.cachedUser
        val params = ParamKeyBuilder.buildParams(
            keys, user,
            { sessionState.sdkVersion },
            { sessionState.orbuCodeApiLevel },
            { sessionState.contextConfiguration },
            { sessionState.serviceConfigurationVersions },
            { sessionState.hostConfiguration }
        )
        val orbuId = UUID.randomUUID()

        // With neither a current nor a cached user, the client identifier is the empty string.
        val bucketRequestData = BucketRequestMetadata(
            slaSeconds, dataFormat, orbuEvent, timestamp.toLong(), orbuTag, orbuParams, sanitizedString,
            user?.clientIdentifier ?: "", params
        )
        return SampleEvent(orbuId, timeStamp, bucketRequestData)
    }

    /**
     * Same as getSampleBufferEvent, except that user, version and configuration sources follow
     * getLogEventOldV17.
     */
    suspend fun getSampleBufferEventOldV17(
        orbuEvent: Int, orbuStatus: Int, timestamp: String,
        slaSeconds: String, dataFormat: String, orbuTag: String,
        requests: ArrayList<NativeRequest>, orbuParams: HashMap<String, String>
    ): SampleEvent {
        val timeStamp = Date(SystemTimeService.epochMillis())

        val bucket = NativeRequest().serialize(requests)
        val sanitizedString = encodeBase64(bucket.toByteArray())
        val keys = ParamKeyBuilder.build(orbuStatus)
        // No cachedUser fallback here, so a missing user gives an empty client identifier.
        val user = AppContainer.component().sessionComponent().sessionStore().get()
        val orbuSdk = OrbuSdk.instance
        val params = ParamKeyBuilder.buildParams(
            keys, user,
            { ttpVersionString },
            { orbuCodeApiLevelString },
            { orbuSdk.contextConfiguration },
            { orbuSdk.serviceConfigurationVersions },
            { orbuSdk.hostConfiguration }
        )
        val orbuId = UUID.randomUUID()

        val bucketRequestData =
            BucketRequestMetadata(
                slaSeconds, dataFormat, orbuEvent, timestamp.toLong(), orbuTag,
                orbuParams, sanitizedString, user?.clientIdentifier ?: "", params
            )
        return SampleEvent(orbuId, timeStamp, bucketRequestData)
    }

    /**
     * Queues a SendSampleEventJob with all twelve arguments in order and returns without waiting.
     */
    @JvmStatic
    fun sendNativeSampleEvent(
        requestCode: Int, orbuEvent: Int, orbuStatus: Int, timestamp: String,
        slaSeconds: String, dataFormat: String, orbuTag: String,
        requestPath: String, method: String, requestBody: ByteArray,
        requestHeaders: HashMap<String, String>, orbuParams: HashMap<String, String>
    ) {
        CoroutineLauncher.launchGlobal(
            SendSampleEventJob(
                requestCode,
                orbuEvent,
                orbuStatus,
                timestamp,
                slaSeconds,
                dataFormat,
                orbuTag,
                requestPath,
                method,
                requestBody,
                requestHeaders,
                orbuParams
            )
        )
    }

    /**
     * Wraps a single request in one SampleEvent: a NativeRequest built from the code, path,
     * method, body and headers is turned into JSON and base64-encoded. Its time field is
     * Date().toString() from the wall clock, while the event time comes from SystemTimeService.
     * The timestamp string follows the same Long parsing rule as in getSampleBufferEvent.
     */
    suspend fun getSampleEvent(
        requestCode: Int, orbuEvent: Int, orbuStatus: Int, timestamp: String,
        slaSeconds: String, dataFormat: String, orbuTag: String,
        requestPath: String, method: String, requestBody: ByteArray,
        requestHeaders: HashMap<String, String>, orbuParams: HashMap<String, String>
    ): SampleEvent {
        val timeStamp = Date(SystemTimeService.epochMillis())

        val bucket = NativeRequest(
            requestCode, requestPath, method,
            requestBody, requestHeaders, Date().toString()
        )
        val sanitizedString = encodeBase64(bucket.toJson().toByteArray())
        val keys = ParamKeyBuilder.build(orbuStatus)
        val sessionState = AppContainer.component().sessionComponent().sessionStateStore().get()
        // Falls back to the cached user when no current user is set
        val user = sessionState.user ?: sessionState.cachedUser
        val params = ParamKeyBuilder.buildParams(
            keys, user,
            { sessionState.sdkVersion },
            { sessionState.orbuCodeApiLevel },
            { sessionState.contextConfiguration },
            { sessionState.serviceConfigurationVersions },
            { sessionState.hostConfiguration }
        )
        val orbuId = UUID.randomUUID()

        val bucketRequestData = BucketRequestMetadata(
            slaSeconds, dataFormat, orbuEvent, timestamp.toLong(),
            orbuTag, orbuParams,
            sanitizedString, user?.clientIdentifier ?: "", params
        )
        return SampleEvent(orbuId, timeStamp, bucketRequestData)
    }

    /**
     * Single-request variant with the OldV17 sources: the user comes from sessionStore without
     * fallback, versions from this object and configurations from OrbuSdk.instance.
     */
    suspend fun getSampleEventOldV17(
        requestCode: Int, orbuEvent: Int, orbuStatus: Int, timestamp: String,
        slaSeconds: String, dataFormat: String, orbuTag: String,
        requestPath: String, method: String, requestBody: ByteArray,
        requestHeaders: HashMap<String, String>, orbuParams: HashMap<String, String>
    ): SampleEvent {
        val timeStamp = Date(SystemTimeService.epochMillis())

        val bucket = NativeRequest(
            requestCode, requestPath, method,
            requestBody, requestHeaders, Date().toString()
        )
        val sanitizedString = encodeBase64(bucket.toJson().toByteArray())
        val keys = ParamKeyBuilder.build(orbuStatus)
        val user = AppContainer.component().sessionComponent().sessionStore().get()
        val orbuSdk = OrbuSdk.instance
        val params = ParamKeyBuilder.buildParams(
            keys, user,
            { ttpVersionString },
            { orbuCodeApiLevelString },
            { orbuSdk.contextConfiguration },
            { orbuSdk.serviceConfigurationVersions },
            { orbuSdk.hostConfiguration }
        )
        val orbuId = UUID.randomUUID()

        val bucketRequestData =
            BucketRequestMetadata(
                slaSeconds, dataFormat, orbuEvent, timestamp.toLong(),
                orbuTag, orbuParams,
                sanitizedString, user?.clientIdentifier ?: "", params
            )
        return SampleEvent(orbuId, timeStamp, bucketRequestData)
    }
}
