/*
 * Maps a setting name to its artefact type, and unknown names or null give null.
 */
package app.core

object SettingTypeRegistry {
    fun getSettingByName(name: String?): ArtefactType? = when (name) {
        "General" -> ArtefactTypeConfig.General
        "OrbuCode" -> ErrorCategory.OrbuCode
        else -> null
    }

}
