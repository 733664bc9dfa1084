/*
 * Exception naming one feature that is unavailable.
 */
package app.core;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    public MissingFeatureException(Feature feature2) {
        this.feature = feature2;
    }

    @Override
    public final String getMessage() {
        // String.valueOf keeps a null feature from failing, so the message becomes "Missing null".
        String valueOf = String.valueOf(this.feature);
        return "Missing " + valueOf;
    }
}
