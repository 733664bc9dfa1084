/*
 * Base for per-method API options: the features a call needs, whether to resolve them, and a
 * method id.
 */
package app.core;

import com.google.android.gms.common.Feature;

public abstract class ApiMethodOptions<A, ResultT> {
    public final Feature[] features;
    public final boolean resolveFeatures;
    public final int methodId;

    public ApiMethodOptions(Feature[] featureArr, boolean z, int i) {
        this.features = featureArr;
        // A null feature array forces resolveFeatures to false, whatever z was.
        this.resolveFeatures = featureArr == null ? false : z;
        this.methodId = i;
    }
}
