/*
 * Marks result types that carry a Play services Status.
 */
package app.core;

import com.google.android.gms.common.api.Status;

public interface StatusResult {
    /**
     * Every result exposes a Status, which the type bounds on callbacks rely on.
     */
    Status getStatus();
}
