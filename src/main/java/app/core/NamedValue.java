/*
 * A mutable holder for one String, set through the constructor or the public field.
 */
package app.core;

public final class NamedValue implements FileNameParser {
    public String value;

    public NamedValue() {}

    public NamedValue(final String value) {
        this.value = value;
    }
}
