// Stand-in for ByteDance Spark's page opener: start() would open the page its context describes. No Spark
// container is in this build, so nothing is shown.
package X;

import android.content.Context;

import com.bytedance.hybrid.spark.SparkContext;

public final class SparkInitializer {
    public final Context context;
    public final SparkContext sparkContext;

    public SparkInitializer(Context context, SparkContext sparkContext) {
        this.context = context;
        this.sparkContext = sparkContext;
    }

    public void start() {
    }
}
