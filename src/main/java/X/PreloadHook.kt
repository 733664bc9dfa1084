package X

import com.bytedance.hybrid.spark.SparkContext

/** The preload hook of a page that PageFeatures names. */
class PreloadHook(@JvmField val sparkContext: SparkContext, @JvmField val pageKey: String)
