// Stand-in for Spark's runtime param of a Lynx page (the Spark container is not in this build): the global props and
// initial data the page starts with, and its Spark context.
package X;

import com.bytedance.hybrid.spark.SparkContext;

import java.util.Map;

public class RuntimeParam {
    public Map<String, Object> globalPropsMap;
    public Map<Object, Object> initDataMap;
    public SparkContext sparkContext;
}
