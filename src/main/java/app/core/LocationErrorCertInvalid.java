/*
 * Each invocation returns a new LocationData whose leading numeric values are zero and which
 * carries error code -1001 and message "cert_invalid".
 */
package app.core;

import com.bytedance.i18n.location.api.LocationData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocationErrorCertInvalid extends Lambda implements Function0 {
    public LocationErrorCertInvalid() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new LocationData(0.0d, 0.0d, 0L, -1001, "cert_invalid", 0, false, 0.0d, null, 0, null, null, null, null, null, null, null, null, null, 524263, null);
    }
}
