package app.core;

/**
 * Defines DEFAULT_ID as zero; loading the class also constructs one ThreadLocal.
 */
public final class ThreadLocalHolder {
    public static final int DEFAULT_ID = 0;

    static {
        new ThreadLocal<>();
    }
}
