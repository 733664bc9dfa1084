package app.core;

/**
 * Flags管理类
 */
public final class Flags {

    /**
     * Plain static switches, both false until assigned.
     */
    public static boolean reported = false;

    public static boolean enabled = false;

    /**
     * Set once by the first caller that finds it false (LikeButtonPresenter's first cached like).
     */
    public static final java.util.concurrent.atomic.AtomicBoolean initialized = new java.util.concurrent.atomic.AtomicBoolean(false);

}
