/*
 * An empty singleton with a private constructor and one eagerly created INSTANCE. It holds no
 * state.
 */
package X;

/**
 * Companion of the LinkPrivacyPopupAPI interface, reached as its INSTANCE constant.
 */
public final class LinkPrivacyPopupApiHolder {
    public static final LinkPrivacyPopupApiHolder INSTANCE = new LinkPrivacyPopupApiHolder();

    private LinkPrivacyPopupApiHolder() {
    }
}
