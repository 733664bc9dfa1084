// Stand-in for the short-video player SDK's playlist of a scene: holds the items last submitted.
package common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlaylistAdapter {
    private volatile List<PlayableItem> items = Collections.emptyList();

    public void submitList(List<? extends PlayableItem> list) {
        items = list == null ? Collections.<PlayableItem>emptyList() : new ArrayList<PlayableItem>(list);
    }

    public List<PlayableItem> getItems() {
        return items;
    }
}
