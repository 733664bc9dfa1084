package X;

import app.core.LazyFactory;
import app.core.LazyValue;

import com.bytedance.keva.Keva;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The download runtime's listeners and its Keva repo.
 */
public final class DownloadRuntime {
    public static final List<DownloadCallback> listeners = new CopyOnWriteArrayList<>();
    public static final LazyValue<Keva> kevaHolder = LazyFactory.lazy(() -> Keva.getRepo("mini_lite_launch"));
}
