/*
 * A stateless singleton: the private constructor leaves INSTANCE as the only object of this type.
 */
package X;

/**
 * Companion of {@link com.ss.android.ugc.aweme.appdiff.SeriesProfileTabViewModelAppDiffService} (its DEFAULT_INSTANCE).
 */
public final class SeriesProfileTabViewModelHolder {
    public static final SeriesProfileTabViewModelHolder INSTANCE = new SeriesProfileTabViewModelHolder();

    private SeriesProfileTabViewModelHolder() {
    }
}
