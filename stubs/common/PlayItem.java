// Stand-in for the short-video player SDK's play item: one feed item to play, with its video, the item itself and its event params.
package common;

import java.util.Map;

public class PlayItem implements PlayableItem {
    public final PlayOptions options;
    public final Object video;
    public final Object item;
    public final Map<String, ?> params;

    public PlayItem(PlayOptions options, Object video, Object item, Map<String, ?> params) {
        this.options = options;
        this.video = video;
        this.item = item;
        this.params = params;
    }
}
