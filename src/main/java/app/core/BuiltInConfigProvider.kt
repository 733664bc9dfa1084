/*
 * Serves config and error payloads from a read-only DataProvider2Source as a RecordStore. isValid
 * and load pick the source lambda by type (CONFIG or ERROR) and invoke it. isValid then checks
 * that the text is not blank, and load parses it with ConfigPayload.parse. Failures are logged and
 * rethrown wrapped together with the requested type. delete and save always log and throw, so
 * callers must treat this store as never writable.
 */
package app.core

import org.json.JSONException

class BuiltInConfigProvider(
    private val builtInSource: DataProvider2Source
) : RecordStore {

    private val tag = BuiltInConfigProvider::class.java.simpleName

    @Throws(ConfigCheckException::class)
    override suspend fun isValid(type: ArtefactType): Boolean {
        // A null source or null result makes the comparison with true false, so it returns false
        // without throwing; only exceptions raised while reading become ConfigCheckException.
        return runCatching {
            when (type) {
                ArtefactTypeConfig.CONFIG -> builtInSource.configSource
                ConfigErrorCategory.ERROR -> builtInSource.errorSource
            }?.invoke()?.isNotBlank() == true
        }.onFailure { t ->
            writeLog(
                message = "An error occurred when trying to read value from provider execution",
                tag = tag
            ) {
                error(it, tag, t)
            }
            // Throwing inside onFailure means getOrThrow is reached only on success, and the
            // caller sees ConfigCheckException instead of the original error.
            throw ConfigCheckException(t, type)
        }.getOrThrow()
    }

    @Throws(ConfigDeleteException::class)
    override suspend fun delete(type: ArtefactType) {
        writeLog(message = "No implementation of method delete", tag = tag) {
            error(it, tag, ConfigContainer2())
        }
        throw ConfigDeleteException(ConfigContainer2(), type)
    }

    @Throws(ConfigReadException::class)
    override suspend fun load(type: ArtefactType): ConfigPayload {
        return runCatching {
            LogUtils.logWarn(tag = tag, message = "Try to get config:$type in asset folder")
            when (type) {
                // A null source or null result is turned into empty text by orEmpty, so any
                // failure in that case comes from ConfigPayload.parse rather than from this
                // lookup.
                ArtefactTypeConfig.CONFIG -> builtInSource.configSource?.invoke()
                ConfigErrorCategory.ERROR -> builtInSource.errorSource?.invoke()
            }.orEmpty().let { ConfigPayload.parse(it) }
        }.onFailure { t ->
            val message = when (t) {
                is NullPointerException -> "No built-in asset stored configuration for type: ${type.name}"
                is JSONException -> "Error while parsing built-in artefact for type: ${type.name}"
                else -> "Error while reading built-in artefact for type:  ${type.name}"
            }
            // The message is chosen by exception class only for the log; the thrown
            // ConfigReadException always carries the original cause and the type.
            writeLog(message, tag) {
                error(it, tag, t)
            }
        }.fold(onSuccess = { it }, onFailure = { throw ConfigReadException(it, type) })
    }

    override suspend fun save(payload: ConfigPayload, type: ArtefactType) {
        writeLog(message = "No implementation of method set", tag = tag) {
            error(it, tag, ConfigContainer2())
        }
        // Always throws after logging, with a fresh ConfigContainer2 as the cause.
        throw ConfigPersistException(ConfigContainer2(), type)
    }
}
