/*
 * Declares the single hook through which a page receives an incoming Bundle.
 */
package app.layout;

import android.os.Bundle;

/**
 * A page that can take a bundle of data (e.g. a deep link's) handed to it; true when it used it.
 */
public interface BundleHandler {
    boolean handleBundle(Bundle data);
}
