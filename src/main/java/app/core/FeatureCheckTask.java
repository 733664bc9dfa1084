/*
 * Base for API calls that list the Features a connection must offer and report whether that
 * connection supports them; the type value goes to BaseApiCall.
 */
package app.core;

import com.google.android.gms.common.Feature;

public abstract class FeatureCheckTask extends BaseApiCall {
    public FeatureCheckTask(int type) {
        super(type);
    }

    public abstract Feature[] getRequiredFeatures(ApiClientConnection<?> connection);

    public abstract boolean isFeatureSupported(ApiClientConnection<?> connection);
}
