/*
 * Models intercepted activity, such as SDK and system API calls, HTTP requests, file loads,
 * configuration, app-to-app shares, web routing and live audio, video and SEI data, as data
 * classes under one abstract Request. Each subclass renders itself as a JSON string through
 * secret, which token returns, with its optional dataFlowId kept inside a nested metadata object
 * and, in all but PreDefinedFlow, a formatted intercept time. Each subclass also implements
 * Parcelable by hand. writeToParcel writes fields in a fixed order and the matching CREATOR reads
 * them back in that same order, so the two must always change together. A nullable dataFlowId is
 * encoded as a 0/1 presence flag followed by the value.
 */
package ttp.orbu.sdk.requestvalidator

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import app.core.ChallengeTokens
import app.core.DateUtils
import app.core.HttpRequest
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * dataFlowId is open so that each data class can redeclare it as its own constructor property,
 * which makes it part of that class's equals, hashCode and copy.
 */
abstract class Request(open val dataFlowId: Int?) : Parcelable, ChallengeTokens {

    companion object {
        /**
         * Key under which every subclass stores dataFlowId in its metadata object; it is shared
         * through this companion so all JSON shapes use the same key.
         */
        private const val X_TT_DATAFLOW_ID = "x-tt-dataflow-id"
    }

    /**
     * Marked final so no subclass can make token differ from secret; callers get the same JSON
     * through either property.
     */
    final override val token: String get() = secret

    /** JSON description of this request, handed out as its token. */
    abstract override val secret: String

    /**
     * Describes an intercepted SDK method call, with its descriptor, method name, optional named
     * arguments and the time it was caught.
     */
    data class SDK(
        override val dataFlowId: Int?,
        val sdkDescriptor: String,
        val methodName: String,
        val params: Map<String, *>?,
        val interceptTimeStamp: Date,
    ) : Request(dataFlowId) {

        /**
         * Built anew on every access with no caching, so the JSON reflects the current contents of
         * params at read time.
         */
        override val secret: String
            get() {
                return JSONObject().apply {
                    put("metadata", JSONObject().apply {
                        // putOpt skips a null value, so a request with no dataFlowId yields
                        // "metadata":{} rather than a key holding null.
                        putOpt(X_TT_DATAFLOW_ID, dataFlowId)
                    })
                    putOpt("sdkDescriptor", sdkDescriptor)
                    putOpt("methodName", methodName)
                    // A null params map adds no "params" key at all, while an empty map adds
                    // "params":{}.
                    params?.run {
                        val safeParams = JSONObject()
                        // Only Int, String and Boolean values are copied. For example,
                        // {"count":3,"ratio":0.5,"name":"a"} becomes {"count":3,"name":"a"}, and
                        // Long, Double, nested and null values are dropped without error.
                        forEach { (key, value) ->
                            when (value) {
                                is Int, is String, is Boolean -> safeParams.put(key, value)
                                else -> null
                            }
                        }
                        put("params", safeParams)
                    }
                    put("timestamp", DateUtils.formatDate(interceptTimeStamp, null, null, 3, null))
                }.toString()
            }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field on SDK, which is where Android's
             * Parcelable machinery looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SDK> = object : Parcelable.Creator<SDK> {
                override fun createFromParcel(source: Parcel): SDK {
                    // Reads the presence flag first and then reads the value only when the flag is
                    // non-zero, mirroring the flag-then-value layout that writeToParcel uses.
                    val dataFlowId = if (source.readInt() == 0) null else source.readInt()
                    // The non-null assertion throws if the parcel holds a null string here.
                    // writeToParcel writes only the non-null property, so a parcel from that
                    // method always matches.
                    val sdkDescriptor = source.readString()!!
                    val methodName = source.readString()!!
                    // Layout is a presence flag, then the entry count, then that many key/value
                    // pairs.
                    val params = if (source.readInt() == 0) null else {
                        val size = source.readInt()
                        // A LinkedHashMap keeps the entries in the order they were written.
                        LinkedHashMap<String, Any?>(size).apply {
                            repeat(size) {
                                val key = source.readString()!!
                                // Values come back through readValue, the counterpart of
                                // writeValue, using SDK's class loader to resolve any class-typed
                                // values.
                                val value = source.readValue(SDK::class.java.classLoader)
                                put(key, value)
                            }
                        }
                    }
                    // The cast throws ClassCastException if this slot holds anything but a Date,
                    // so the timestamp must stay last in both the reader and the writer.
                    val interceptTimeStamp = source.readSerializable() as Date

                    return SDK(dataFlowId, sdkDescriptor, methodName, params, interceptTimeStamp)
                }

                override fun newArray(size: Int): Array<SDK?> {
                    return arrayOfNulls(size)
                }

            }
        }

        /**
         * Returns 0 because none of these fields is a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order of writes here is the wire format, and createFromParcel must read the fields
         * in exactly this sequence.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                if (dataFlowId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(dataFlowId)
                }
                writeString(sdkDescriptor)
                writeString(methodName)
                if (params == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // The cast only widens the value type for writeValue. Unlike secret, every
                    // value is written, so a Double survives a parcel round trip even though the
                    // JSON form drops it.
                    val agg = params as Map<String, Any?>
                    writeInt(agg.size)
                    agg.forEach { (name, any) ->
                        dest.writeString(name)
                        dest.writeValue(any)
                    }
                }
                // Date is Serializable, so it goes through writeSerializable and comes back by
                // readSerializable in createFromParcel.
                writeSerializable(interceptTimeStamp)
            }
        }
    }

    /**
     * Same shape and encoding as SDK, but it names the intercepted class through className instead
     * of an SDK descriptor.
     */
    data class SystemAPI(
        override val dataFlowId: Int?,
        val className: String,
        val methodName: String,
        val params: Map<String, *>?,
        val interceptTimeStamp: Date,
    ) : Request(dataFlowId) {

        /**
         * Builds the same JSON layout as SDK.secret, with className in place of sdkDescriptor.
         */
        override val secret: String
            get() {
                return JSONObject().apply {
                    val metadata = JSONObject()
                    metadata.putOpt(X_TT_DATAFLOW_ID, dataFlowId)
                    put("metadata", metadata)
                    putOpt("className", className)
                    putOpt("methodName", methodName)
                    params?.run {
                        val safeParams = JSONObject()
                        // Applies the same filter as SDK: only Int, String and Boolean values
                        // reach the JSON, and all other values are silently left out.
                        forEach { (key, value) ->
                            when (value) {
                                is Int, is String, is Boolean -> safeParams.put(key, value)
                                else -> null
                            }
                        }
                        put("params", safeParams)
                    }
                    put("timestamp", DateUtils.formatDate(interceptTimeStamp, null, null, 3, null))
                }.toString()
            }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SystemAPI> {
                // Reads the fields in the same order SystemAPI.writeToParcel writes them, with the
                // flag-guarded id first and the Date last.
                override fun createFromParcel(source: Parcel): SystemAPI {
                    val dataFlowId = if (source.readInt() == 0) null else source.readInt()
                    val className = source.readString()!!
                    val methodName = source.readString()!!
                    val params = if (source.readInt() == 0) null else {
                        val size = source.readInt()
                        LinkedHashMap<String, Any?>(size).apply {
                            repeat(size) {
                                val key = source.readString()!!
                                val value = source.readValue(SystemAPI::class.java.classLoader)
                                put(key, value)
                            }
                        }
                    }
                    val interceptTimeStamp = source.readSerializable() as Date

                    return SystemAPI(dataFlowId, className, methodName, params, interceptTimeStamp)
                }

                override fun newArray(size: Int): Array<SystemAPI?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order here must match SystemAPI's createFromParcel exactly, because a mismatch
         * shifts every later read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                if (dataFlowId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(dataFlowId)
                }
                writeString(className)
                writeString(methodName)
                if (params == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    val agg = params as Map<String, Any?>
                    writeInt(agg.size)
                    agg.forEach { (name, any) ->
                        dest.writeString(name)
                        dest.writeValue(any)
                    }
                }
                writeSerializable(interceptTimeStamp)
            }
        }
    }

    /**
     * Describes an intercepted HTTP request: URL, optional method, optional raw body, multi-valued
     * headers and intercept time.
     */
    data class Http(
        override val dataFlowId: Int?,
        val url: String,
        val method: String?,
        val body: ByteArray?,
        val headers: Map<String, List<String>>,
        val interceptTimeStamp: Date,
    ) : Request(dataFlowId) {

        /**
         * The HttpRequest is built on the first access to lazyRequest.value and reused afterwards.
         * Because it lives in the class body, it is not part of equals, hashCode or copy, and each
         * copy builds its own.
         */
        val lazyRequest = lazy {
            HttpRequest(
                url,
                method,
                body,
                headers,
            )
        }

        /**
         * Convenience constructor that stamps the request with the current time when it is
         * created.
         */
        constructor(
            dataFlowId: Int?,
            url: String,
            method: String?,
            body: ByteArray?,
            headers: Map<String, List<String>>,
        ): this(dataFlowId, url, method, body, headers, Date())

        override val secret: String
            get() {
                return JSONObject().apply {
                    put("metadata", JSONObject().apply {
                        putOpt(X_TT_DATAFLOW_ID, dataFlowId)
                    })
                    put("url", url)
                    putOpt("method", method)
                    put("headers", JSONObject().apply {
                        // Each header becomes a JSON array of its values, for example "Accept"
                        // with two values gives "Accept":["a","b"].
                        headers.forEach { (key, values) -> put(key, JSONArray(values)) }
                    })
                    // The body is Base64-encoded with DEFAULT flags, which break long output into
                    // lines. A null body omits the key, and an empty body gives "body":"".
                    body?.run { Base64.encode(body, Base64.DEFAULT).toString(Charsets.UTF_8).let {
                        put("body", it) } }
                    put("timestamp", DateUtils.formatDate(interceptTimeStamp, null, null, 3, null))
                }.toString()
            }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Http> = object : Parcelable.Creator<Http> {
                override fun createFromParcel(source: Parcel): Http {
                    // Constructor arguments are evaluated left to right, so the reads below run in
                    // the same order writeToParcel wrote the fields.
                    return Http(
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString()!!,
                        source.readString(),
                        source.createByteArray(),
                        run {
                            // Headers carry no presence flag because the property is non-null; the
                            // count is always present.
                            val headerCount = source.readInt()
                            LinkedHashMap<String, List<String>>(headerCount).apply {
                                repeat(headerCount) {
                                    val key = source.readString()!!
                                    // The non-null assertion relies on writeStringList having been
                                    // given a non-null list for every key.
                                    val values = source.createStringArrayList()!!
                                    put(key, values)
                                }
                            }
                        },
                        source.readSerializable() as Date,
                    )
                }

                override fun newArray(size: Int): Array<Http?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                if (dataFlowId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(dataFlowId)
                }
                writeString(url)
                // writeString accepts null, and readString returns null for it, so a missing
                // method round-trips as null.
                writeString(method)
                // writeByteArray(null) writes a -1 length, which createByteArray reads back as
                // null, so no separate flag is needed.
                writeByteArray(body)
                headers.let {
                    writeInt(it.size)
                    it.forEach {
                        writeString(it.key)
                        writeStringList(it.value)
                    }
                }
                writeSerializable(interceptTimeStamp)
            }
        }
    }

    /**
     * Describes an intercepted file load with three nullable strings; in secret, putOpt leaves out
     * whichever of them is null.
     */
    data class Gecko(
        override val dataFlowId: Int?,
        val temporaryPath: String?,
        val geckoFilePath: String?,
        val sourceChannel: String?,
        val interceptTimeStamp: Date,
    ): Request(dataFlowId) {

        override val secret: String
            get() {
                return JSONObject().apply {
                    put("metadata", JSONObject().apply {
                        putOpt(X_TT_DATAFLOW_ID, dataFlowId)
                    })
                    putOpt("temporaryPath", temporaryPath)
                    putOpt("geckoFilePath", geckoFilePath)
                    putOpt("sourceChannel", sourceChannel)
                    put("timestamp", DateUtils.formatDate(interceptTimeStamp, null, null, 3, null))
                }.toString()
            }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Gecko> {
                override fun createFromParcel(source: Parcel): Gecko {
                    // The three readString calls must stay in the order temporaryPath,
                    // geckoFilePath, sourceChannel, which is the order of the writes.
                    return Gecko(
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readSerializable() as Date,
                    )
                }

                override fun newArray(size: Int): Array<Gecko?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                if (dataFlowId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(dataFlowId)
                }
                writeString(temporaryPath)
                writeString(geckoFilePath)
                writeString(sourceChannel)
                writeSerializable(interceptTimeStamp)
            }
        }
    }

    /**
     * Wraps a configuration JSONObject along with the optional id and intercept time.
     */
    data class Configuration(
        override val dataFlowId: Int?,
        val config: JSONObject,
        val interceptTimeStamp: Date,
    ): Request(dataFlowId) {

        override val secret: String
            get() {
                return JSONObject().apply {
                    put("metadata", JSONObject().apply {
                        putOpt(X_TT_DATAFLOW_ID, dataFlowId)
                    })
                    // config is embedded as a nested object, not as a string. Changes made to that
                    // object later show up in the next secret.
                    put("config", config)
                    put("timestamp", DateUtils.formatDate(interceptTimeStamp, null, null, 3, null))
                }.toString()
            }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Configuration> = object : Parcelable.Creator<Configuration> {
                override fun createFromParcel(source: Parcel): Configuration {
                    // The config is parsed back from its string form, so the result has the same
                    // content but is a new JSONObject. JSONObject compares by reference, so a
                    // round-tripped Configuration is not equal to the original.
                    return Configuration(
                        if (source.readInt() == 0) null else source.readInt(),
                        JSONObject(source.readString()!!),
                        source.readSerializable() as Date
                    )
                }

                override fun newArray(size: Int): Array<Configuration?> {
                    return arrayOfNulls(size)
                }

            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                if (dataFlowId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(dataFlowId)
                }
                // The JSONObject is sent as its string form because it is not itself parcelable.
                writeString(config.toString())
                writeSerializable(interceptTimeStamp)
            }
        }

    }

    /**
     * Marks a predefined flow by id alone. Its secret holds only metadata, so interceptTimeStamp
     * appears in the parcel and in equality but never in the JSON.
     */
    data class PreDefinedFlow(
        override val dataFlowId: Int?,
        val interceptTimeStamp: Date,
    ): Request(dataFlowId) {

        override val secret: String
            get() {
                return JSONObject().apply {
                    put("metadata", JSONObject().apply {
                        putOpt(X_TT_DATAFLOW_ID, dataFlowId)
                    })
                }.toString()
            }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PreDefinedFlow> = object : Parcelable.Creator<PreDefinedFlow> {

                override fun createFromParcel(source: Parcel): PreDefinedFlow {
                    return PreDefinedFlow(
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readSerializable() as Date,
                    )
                }

                override fun newArray(size: Int): Array<out PreDefinedFlow?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                if (dataFlowId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(dataFlowId)
                }
                writeSerializable(interceptTimeStamp)
            }
        }
    }

    /**
     * Describes data shared with another app, named by targetAppName, with an optional JSON
     * payload.
     */
    data class AppToApp(
        override val dataFlowId: Int?,
        val targetAppName: String?,
        val sharedData: JSONObject?,
        val interceptTimeStamp: Date,
    ): Request(dataFlowId) {

        override val secret: String
            get() {
                return JSONObject().apply {
                    put("metadata", JSONObject().apply {
                        putOpt(X_TT_DATAFLOW_ID, dataFlowId)
                    })
                    putOpt("targetAppName", targetAppName)
                    put("timestamp", DateUtils.formatDate(interceptTimeStamp, null, null, 3, null))
                    // sharedData is nested as an object under "sharedData" only when present.
                    sharedData?.run { putOpt("sharedData", sharedData) }
                }.toString()
            }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AppToApp> = object : Parcelable.Creator<AppToApp> {

                override fun createFromParcel(source: Parcel): AppToApp {
                    return AppToApp(
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        source.readString()?.let { JSONObject(it) },
                        source.readSerializable() as Date,
                    )
                }

                override fun newArray(size: Int): Array<out AppToApp?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                if (dataFlowId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(dataFlowId)
                }
                writeString(targetAppName)
                // A null sharedData is written as a null string and read back as null by the
                // matching readString.
                writeString(sharedData?.toString())
                writeSerializable(interceptTimeStamp)
            }
        }
    }

    /**
     * Carries one intercepted audio frame together with its sample layout, the audio's own
     * timestamp and the intercept time.
     */
    data class LiveAudio(
        override val dataFlowId: Int?,
        val buffer: Buffer,
        val samplesPerChannel: Int,
        val sampleRate: Int,
        val channel: Int,
        val timestamp: Long,
        val interceptTimeStamp: Date
    ): Request(dataFlowId) {
        override val secret: String
            get() = JSONObject().apply {
                put("metadata", JSONObject().apply {
                    putOpt(X_TT_DATAFLOW_ID, dataFlowId)
                })
                put("buffer", buffer)
                put("samplesPerChannel", samplesPerChannel)
                put("sampleRate", sampleRate)
                put("channel", channel)
                // The frame's own timestamp goes under "audioTimestamp" so it does not collide
                // with "timestamp", which holds the intercept time.
                put("audioTimestamp", timestamp)
                put("timestamp", DateUtils.formatDate(interceptTimeStamp, null, null, 3, null))
            }.toString()

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LiveAudio> {
                override fun createFromParcel(source: Parcel): LiveAudio {
                    return LiveAudio(
                        if (source.readInt() == 0) null else source.readInt(),
                        ByteBuffer.wrap(source.createByteArray()!!),
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        source.readLong(),
                        source.readSerializable() as Date,
                    )
                }

                override fun newArray(size: Int): Array<LiveAudio?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                if (dataFlowId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(dataFlowId)
                }
                // A Buffer cannot go through writeValue, so the whole ByteBuffer content is
                // written as a byte array and read back into a new ByteBuffer.
                writeByteArray(ByteArray(buffer.capacity()).also { (buffer as ByteBuffer).duplicate().apply { clear() }.get(it) })
                writeInt(samplesPerChannel)
                writeInt(sampleRate)
                writeInt(channel)
                writeLong(timestamp)
                writeSerializable(interceptTimeStamp)
            }
        }

    }

    /**
     * Carries one intercepted video frame as a texture id and an optional Bitmap, plus the
     * intercept time.
     */
    data class LiveVideo(
        override val dataFlowId: Int?,
        val textureId: Int,
        val bitmap: Bitmap?,
        val interceptTimeStamp: Date
    ): Request(dataFlowId) {

        override val secret: String
            get() = JSONObject().apply {
                put("metadata", JSONObject().apply {
                    putOpt(X_TT_DATAFLOW_ID, dataFlowId)
                })
                // textureId is a non-null Int, so putOpt always adds this key.
                putOpt("textureId", textureId)
                putOpt("bitmap", bitmap)
                put("timestamp", DateUtils.formatDate(interceptTimeStamp, null, null, 3, null))
            }.toString()

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LiveVideo> {
                override fun createFromParcel(source: Parcel): LiveVideo {
                    return LiveVideo(
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readInt(),
                        source.readParcelable(LiveVideo::class.java.classLoader),
                        source.readSerializable() as Date,
                    )
                }

                override fun newArray(size: Int): Array<LiveVideo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                if (dataFlowId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(dataFlowId)
                }
                writeInt(textureId)
                writeParcelable(bitmap, flags)
                writeSerializable(interceptTimeStamp)
            }
        }

    }

    /**
     * Carries an SEI entry as a string key with an untyped, nullable value.
     */
    data class LiveSEI(
        override val dataFlowId: Int?,
        val seiKey: String,
        val seiValue: Any?,
        val interceptTimeStamp: Date
    ): Request(dataFlowId) {

        override val secret: String
            get() = JSONObject().apply {
                put("metadata", JSONObject().apply {
                    putOpt(X_TT_DATAFLOW_ID, dataFlowId)
                })
                putOpt("seiKey", seiKey)
                // A null seiValue leaves the key out; otherwise the value is added as it is.
                seiValue?.run { putOpt("seiValue", seiValue) }
                put("timestamp", DateUtils.formatDate(interceptTimeStamp, null, null, 3, null))
            }.toString()

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LiveSEI> {
                override fun createFromParcel(source: Parcel): LiveSEI {
                    return LiveSEI(
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString()!!,
                        source.readValue(LiveSEI::class.java.classLoader),
                        source.readSerializable() as Date,
                    )
                }

                override fun newArray(size: Int): Array<LiveSEI?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                if (dataFlowId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(dataFlowId)
                }
                writeString(seiKey)
                writeValue(seiValue)
                writeSerializable(interceptTimeStamp)
            }
        }

    }

    /**
     * Describes an intercepted web routing event with a nullable URL, runtime name and router
     * string.
     */
    data class WebRouter(
        override val dataFlowId: Int?,
        val url: String?,
        val webviewRuntime: String?,
        val routerString: String?,
        val interceptTimeStamp: Date
    ): Request(dataFlowId) {

        /**
         * Builds an HttpRequest from the URL alone, with no method, no body and no headers. A null
         * url becomes an empty string, and the object is created once, on first access.
         */
        val lazyRequest = lazy {
            HttpRequest(
                url ?: "",
                null,
                null,
                emptyMap(),
            )
        }

        override val secret: String
            get() = JSONObject().apply {
                put("metadata", JSONObject().apply {
                    putOpt(X_TT_DATAFLOW_ID, dataFlowId)
                })
                putOpt("url", url)
                putOpt("webviewRuntime", webviewRuntime)
                putOpt("routerString", routerString)
                put("timestamp", DateUtils.formatDate(interceptTimeStamp, null, null, 3, null))
            }.toString()



        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<WebRouter> {
                override fun createFromParcel(source: Parcel): WebRouter {
                    // The three nullable strings are read in the order url, webviewRuntime,
                    // routerString, matching writeToParcel.
                    return WebRouter(
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readSerializable() as Date,
                    )
                }

                override fun newArray(size: Int): Array<WebRouter?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                if (dataFlowId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(dataFlowId)
                }
                writeString(url)
                writeString(webviewRuntime)
                writeString(routerString)
                writeSerializable(interceptTimeStamp)
            }
        }

    }

}
