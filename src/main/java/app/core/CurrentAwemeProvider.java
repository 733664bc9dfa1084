/*
 * A single-getter interface extending Component; callers must handle a null result.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

/**
 * Page ability that knows the aweme now on screen; null when there is none.
 */
public interface CurrentAwemeProvider extends Component {
    Aweme getCurrentAweme();
}
