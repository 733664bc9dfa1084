// Stand-in for the short-video player SDK's preload task: walks the items while its session is current and not cancelled.
// No video engine exists here, so no data is fetched; the items reached are listed in the session.
package common;

import java.util.List;

public class PreloadTask implements Runnable {
    public final List<? extends PlayableItem> items;
    public final PreloadSession session;

    public PreloadTask(List<? extends PlayableItem> items, PreloadSession session) {
        this.items = items;
        this.session = session;
    }

    @Override
    public void run() {
        for (PlayableItem item : items) {
            if (Preloader.cancelled || Preloader.session != session) {
                return;
            }
            session.reached.add(item);
        }
    }
}
