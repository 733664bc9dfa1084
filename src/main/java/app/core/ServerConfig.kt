/*
 * Per-server connection settings that default to values from ServerName. The payload cap comes
 * instead from the matching entry in the General config, and is null if there is no match.
 */
package app.core

data class ServerConfig constructor(
    val name: ServerName,
    val baseUrl: String = name.url,
    val timeoutInMS: Int = 30 * 1000,
    val maxPayloadSizeInBytes: Int? = (Collection
        .getConfig(ArtefactTypeConfig.General) as? GeneralConfig)
        ?.serverConfigs?.find { it.name == name }?.maxPayloadSizeInBytes,
    val serviceDeferIntervalInSeconds: Int? = name.timeoutSeconds,
    val apiVersionPathParameter: String? = name.apiVersion,
)
