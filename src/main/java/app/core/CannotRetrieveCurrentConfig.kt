/*
 * A config fetch failure that names the artefact type whose current config could not be retrieved.
 */
package app.core

data class CannotRetrieveCurrentConfig(val configType: ArtefactType) : ConfigFetchFailure()
