// Stand-in for ByteDance PIPO (payment SDK) init params: the runtime and the host client.
package X

class PipoInitParams(val runtime: PipoRuntime, val client: DefaultPipoClient)
