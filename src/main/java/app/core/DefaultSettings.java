/*
 * A single shared ResultBase instance, reached through INSTANCE, with no state.
 */
package app.core;

public final class DefaultSettings extends ResultBase {
    public static final DefaultSettings INSTANCE = new DefaultSettings();
}
