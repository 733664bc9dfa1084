/*
 * Singleton holding one bound object. bind overwrites any earlier target, and bind(null) leaves
 * nothing bound.
 */
package common;

/**
 * The local-test panel of the feed (test mode only): the object it is bound to; the feed page
 * unbinds it (bind(null)) when it pauses, hides or goes away.
 */
public final class LocalTestPanel {
    public static final LocalTestPanel instance = new LocalTestPanel();

    public volatile Object bound;

    public void bind(Object target) {
        this.bound = target;
    }
}
