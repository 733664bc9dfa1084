package app.core;

import com.ss.android.ugc.aweme.video.preload.model.PreloadStrategyConfig;
import com.ss.android.ugc.aweme.video.preload.model.PreloadTask;

import java.util.Collections;

public final class PreloadStrategyDefaults {

    public static final PreloadStrategyConfig DEFAULT_STRATEGY = new PreloadStrategyConfig();

    static {
        // The tasks list is immutable with one element, so add or remove throws
        // UnsupportedOperationException.
        DEFAULT_STRATEGY.tasks = Collections.singletonList(new PreloadTask());
    }
}
