/*
 * A shared instance whose getter looks up the current video afresh on every call.
 */
package X;

import app.core.AwemeProviderImpl;
import app.core.FypEventHandler;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

/**
 * The video now on the For You page (its page store, as the page's own current-aweme ability reads it); null when
 * there is none.
 */
public final class FypCurrentAwemeProvider {
    public static final FypCurrentAwemeProvider instance = new FypCurrentAwemeProvider();

    public Aweme getCurrentAweme() {
        // Builds a new AwemeProviderImpl and FypEventHandler on each call, so no state carries
        // from one call to the next.
        return new AwemeProviderImpl(new FypEventHandler()).getCurrentAweme();
    }
}
