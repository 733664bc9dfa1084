// Stand-in for ByteDance Spark's popup page (a hybrid container shown as a popup). No Spark engine here.
package com.bytedance.hybrid.spark.page;

public class SparkPopup {
}
