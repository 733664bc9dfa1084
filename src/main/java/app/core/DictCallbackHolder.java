/*
 * A static volatile slot that is null until set; once written, every thread sees the same
 * provider.
 */
package app.core;

/** The dictionary provider requests consult, once it is set up. */
public final class DictCallbackHolder {
    public static volatile DictProvider provider;

    private DictCallbackHolder() {
    }
}
