/*
 * Singleton whose instance fields hold the prop extra keys. They are not static, so they are read
 * through INSTANCE.
 */
package X;

/**
 * Keys of the prop values a video carries when it is opened from a prop group.
 */
public final class PropConstants {
    public static final PropConstants INSTANCE = new PropConstants();

    public final String PROP_ID = "prop_id";
    public final String PROP_NAME = "prop_name";
    public final String PROP_SOURCE = "prop_source";
}
