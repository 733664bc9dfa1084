/*
 * Count provider that always answers 500, shared as one instance.
 */
package app.core;

public final class PreloadSizeProvider implements PreloadCountProvider {
    public static final PreloadSizeProvider INSTANCE = new PreloadSizeProvider();

    @Override
    public Integer getCount() {
        return 500;
    }
}
