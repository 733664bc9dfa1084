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

}
