package app.core;

/**
 * Always supplies a count of 500. Nothing is read from settings.
 */
public final class PreloadSizeProvider implements CountProvider2 {
    public static final PreloadSizeProvider INSTANCE = new PreloadSizeProvider();

    @Override
    public Integer getCount() {
        return 500;
    }
}
