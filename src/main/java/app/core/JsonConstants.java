package app.core;

/**
 * MonitorJsonUtils.optInt returns DEFAULT when the object or key is missing.
 */
public final class JsonConstants {

    // region Global constants

    /**
     * Default value.
     */
    public static final int DEFAULT = 0;

    // endregion
}
