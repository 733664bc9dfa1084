/*
 * Writes into a Spark context's shared maps: a part under its runtime class, and a deferred flag
 * under a fixed key.
 */
package X

import com.bytedance.hybrid.spark.SparkContext

/** Puts a part into a page's Spark context, keyed by its class. */
object ContextInjector {
    @JvmStatic
    fun inject(sparkContext: SparkContext, part: Any) {
        // Keyed by the runtime class, so a second part of the same class replaces the first.
        sparkContext.dependencies[part.javaClass] = part
    }

    /** Whether the page's listeners run later (a deferred request). */
    @JvmStatic
    fun injectFlag(sparkContext: SparkContext, deferred: Boolean) {
        sparkContext.extraInfo["deferred"] = deferred
    }
}
