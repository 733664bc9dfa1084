/*
 * Captures a builder's module names and languages as lists of its own, and prints them in
 * toString.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Representation of a request passed to {@link SplitInstallManager#startInstall2}.
 */
public final class SplitInstallRequest {
    public final List moduleNames;
    public final List languages;

    /**
     * Copying means later edits to the builder's lists do not change this request.
     */
    public SplitInstallRequest(SplitInstallRequestBuilder builder) {
        moduleNames = new ArrayList(builder.modules);
        languages = new ArrayList(builder.languages);
    }

    @Override
    public final String toString() {
        return String.format("SplitInstallRequest{modulesNames=%s,languages=%s}", this.moduleNames, this.languages);
    }
}
