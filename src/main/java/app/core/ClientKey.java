/*
 * Immutable key built from a service api, its options and a scope name, for use in hash-based
 * collections; equals compares all three through ObjectUtils.equal, and hashCode returns a value
 * fixed at construction.
 */
package app.core;

import java.util.Arrays;

public final class ClientKey<O extends ServiceOptions> {
    public final ServiceApi<O> clientKey;
    public final O options;
    public final String scopeName;
    public final int hash;

    public ClientKey(final ServiceApi<O> clientKey, final O options, final String scopeName) {
        this.clientKey = clientKey;
        this.options = options;
        this.scopeName = scopeName;
        // Computed once, so options must not change its own equality afterwards; null fields hash
        // as 0.
        hash = Arrays.hashCode(new Object[]{clientKey, options, scopeName});
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClientKey)) {
            return false;
        }
        ClientKey<?> f = (ClientKey<?>) obj;
        return ObjectUtils.equal(clientKey, f.clientKey) && ObjectUtils.equal(options, f.options) && ObjectUtils.equal(scopeName, f.scopeName);
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
