/*
 * Holds a pending result, and its finalizer inspects the result's LD field before handing off to
 * the superclass finalizer.
 */
package app.core;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultHolder {
	public final BasePendingResult result;

	@Override
	public final void finalize() throws Throwable {
		boolean isReleasable = result.LD instanceof Releasable3;
		super.finalize();
	}

	public PendingResultHolder(BasePendingResult result) {
		this.result = result;
	}
}
