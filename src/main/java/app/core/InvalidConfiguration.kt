/*
 * Data holder, extending BaseHolder rather than ValidationErrorBase, that carries an ArtefactType.
 */
package app.core

data class InvalidConfiguration(val type: ArtefactType) : BaseHolder() {

}
