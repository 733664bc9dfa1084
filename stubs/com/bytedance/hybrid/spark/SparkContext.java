// Stand-in for ByteDance Spark's page context: what a hybrid container is opened with. No Spark engine here.
package com.bytedance.hybrid.spark;

public class SparkContext {
    public SparkContext() {
    }
}
