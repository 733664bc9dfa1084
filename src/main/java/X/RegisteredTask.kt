/*
 * Subclasses supply run; holder is a mutable field that stays null until it is set.
 */
package X

/** A hybrid task registered under a key (IHybridKitService.registerTask); dispatch runs it with a url. */
abstract class RegisteredTask {
    @JvmField
    var holder: Any? = null

    abstract fun run(url: String, callback: TaskCallback)
}
