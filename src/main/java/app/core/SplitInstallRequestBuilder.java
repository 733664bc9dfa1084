/*
 * Collects module names and languages in two lists that start empty and are copied by
 * SplitInstallRequest.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class SplitInstallRequestBuilder {
    public final List languages;
    public final List modules;

    public SplitInstallRequestBuilder() {
        modules = new ArrayList();
        languages = new ArrayList();
    }
}
