/*
 * Wraps a name so it can key a map; two types are equal exactly when their names are equal.
 */
package common;

/**
 * Names one engine (handler kind) registered with the hybrid engine.
 */
public final class EngineType {
    public final String name;

    public EngineType(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // Precondition: name must be non-null, since both equals and hashCode call into it.
        return o instanceof EngineType && ((EngineType) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
