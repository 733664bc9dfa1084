/*
 * A stateless singleton reached through INSTANCE; the private constructor prevents any other
 * instance.
 */
package X;

/**
 * Companion of {@link com.ss.android.ugc.aweme.appdiff.ICommonMiniDramaAppDiffProtocol} (its DEFAULT_INSTANCE).
 */
public final class CommonMiniDramaProtocolHolder {
    public static final CommonMiniDramaProtocolHolder INSTANCE = new CommonMiniDramaProtocolHolder();

    private CommonMiniDramaProtocolHolder() {
    }
}
