// Stand-in for ByteDance Spark's hook for its built-in PIA support: engine check, warmup, global init, kit plugins.
package com.bytedance.hybrid.spark.autoservice;

import X.KitInstance;

import android.content.Context;

import com.bytedance.hybrid.spark.SparkContext;

public interface ISparkInnerPIA {
    boolean isPia(String schema);

    void warmup(SparkContext sparkContext, Context context);

    void initGlobal(Context context);

    void onPostKitCreated(KitInstance kitInstance);
}
