package X;

import com.bytedance.common.jato.JatoListener;

/**
 * The app's listener handed to Jato at init (JatoInitTask). The first commit gives it no callback
 * body, so it adds nothing to the listener contract.
 */
public final class JatoCallback implements JatoListener {
}
