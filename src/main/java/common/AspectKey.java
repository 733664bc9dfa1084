/*
 * Wraps a name so it can serve as a map key; two keys are equal exactly when their names are
 * equal.
 */
package common;

/**
 * Names one aspect (hook point) the hybrid engine keeps a dynamic model for.
 */
public final class AspectKey {
    public final String name;

    public AspectKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // Precondition: name must be non-null, since both equals and hashCode call into it.
        return o instanceof AspectKey && ((AspectKey) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
