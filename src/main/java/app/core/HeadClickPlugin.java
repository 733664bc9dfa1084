/*
 * One method beyond Component; HeadClickAbility implements it for the detail root page.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

/**
 * The root page's ability that opens the author profile of an item; false when it can't.
 */
public interface HeadClickPlugin extends Component {
    boolean openFeedPage(Aweme aweme, String source);
}
