/*
 * Starts with an empty Bundle that callers fill directly through extras.
 */
package X;

import android.os.Bundle;

/** Collects what a share package is built with: its extras. */
public final class SharePackageBuilder {
    public final Bundle extras = new Bundle();
}
