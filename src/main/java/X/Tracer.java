/*
 * Each tag call overwrites the single volatile field, so only the most recent name is kept.
 */
package X;

/** Remembers the hybrid security control that ran last (its tag), for crash reports. */
public final class Tracer {
    public static volatile String lastTag;

    private Tracer() {
    }

    public static void tag(String name) {
        lastTag = name;
    }
}
