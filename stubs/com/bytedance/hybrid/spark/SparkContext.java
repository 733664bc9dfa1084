// Stand-in for ByteDance Spark's page context: what a hybrid container is opened with (a BaseSparkContext, as
// RuntimeEnvModule reads it). No Spark engine here.
package com.bytedance.hybrid.spark;

import X.BaseSparkContext;

public class SparkContext extends BaseSparkContext {
    public SparkContext() {
    }
}
