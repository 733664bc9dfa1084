package X

import com.bytedance.hybrid.spark.SparkContext

/** Binds a page's Spark context to the page it opens (bound by HybridKitTaskImpl.createSparkContext). */
class ContextBinder(@JvmField val sparkContext: SparkContext)
