// Stand-in for ByteDance PIA's warmup task: hands the page context to the PIA engine; with no engine loaded it has nothing to warm.
package X;

import com.bytedance.hybrid.spark.SparkContext;
import com.bytedance.hybrid.spark.autoservice.ISparkInnerPIA;

public final class WarmupTask implements Runnable {
    public final ISparkInnerPIA owner;
    public final SparkContext sparkContext;

    public WarmupTask(ISparkInnerPIA owner, SparkContext sparkContext) {
        this.owner = owner;
        this.sparkContext = sparkContext;
    }

    @Override
    public void run() {
    }
}
