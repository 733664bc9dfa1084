/*
 * Passes features, flag and code to ApiMethodOptions and also keeps the creating builder.
 */
package app.core;

import com.google.android.gms.common.Feature;

public final class FeatureSupport extends ApiMethodOptions {
    public final TaskApiCallBuilder owner;

    public FeatureSupport(TaskApiCallBuilder builder, Feature[] features, boolean flag, int code) {
        super(features, flag, code);
        owner = builder;
    }
}
