/*
 * Enum pairing each component kind with the lowercase string written into log lines.
 */
package X;

/** The kind of app component a lifecycle log line is about; SERVICE is the one the first commit logs. */
public enum ComponentType {
    SERVICE("service");

    public final String value;

    ComponentType(String value) {
        this.value = value;
    }
}
