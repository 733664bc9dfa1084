/*
 * Keeps a NetworkConfig and, on construction, passes its name and '/' to u.LILLI, discarding the
 * result.
 */
package app.core;

import kotlin.text.u;

public final class PathTemplate {
    public final NetworkConfig spec;

    public PathTemplate(NetworkConfig spec) {
        this.spec = spec;
        u.LILLI(spec.name, '/');
    }
}
