/*
 * args and callback are nullable, so implementers must accept requests carrying neither.
 */
package app.layout

/**
 * A mini drama page that hosts the drama content: it is told when the content is ready, and runs data
 * requests once it is.
 */
interface ReadyHost {
    fun notifyReady()

    fun runWhenReady(forceSilent: Boolean, args: Map<String, Any?>?, callback: DataCallback?)
}
