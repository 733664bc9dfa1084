/*
 * Mutable builder that gathers features, a method id and the remote call, then produces a
 * FeatureSupport.
 */
package app.core;

import com.google.android.gms.common.Feature;

public final class TaskApiCallBuilder<A, ResultT> {
    public Feature[] features;
    public boolean resolveFeatures = true;
    public int methodId;
    public RemoteCall<A, TaskCompletionSource<ResultT>> call;

    public final FeatureSupport build() {
        // instanceof Object is false only for null, so build rejects a missing call.
        Preconditions2.checkArgument("execute parameter required", this.call instanceof Object);
        return new FeatureSupport(this, this.features, this.resolveFeatures, this.methodId);
    }
}
