/*
 * A single shared instance with a private constructor and no state.
 */
package X;

/**
 * Companion of {@link com.ss.android.ugc.aweme.appdiff.IDramaSharedApiPathService} (its DEFAULT_INSTANCE).
 */
public final class DramaApiPathServiceHolder {
    public static final DramaApiPathServiceHolder INSTANCE = new DramaApiPathServiceHolder();

    private DramaApiPathServiceHolder() {
    }
}
