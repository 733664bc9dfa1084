/*
 * An Error that carries an empty message and holds no other state.
 */
package app.core

class SilentError : Error {

    constructor() : super("")

}
