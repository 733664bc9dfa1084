/*
 * Mutable pair; callers must keep the Java type of value matching type.
 */
package X;

/**
 * One AB config value for the effect engine; value has the Java type its type names.
 */
public class ABConfigEntry {
    public ABConfigType type;
    public Object value;
}
