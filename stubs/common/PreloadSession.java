// Stand-in for the short-video player SDK's preload session: one round of preloading feed items; the items a task got to are listed.
package common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PreloadSession {
    public final List<PlayableItem> reached = new CopyOnWriteArrayList<>();
}
