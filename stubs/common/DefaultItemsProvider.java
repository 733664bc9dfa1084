// Stand-in for the Tux kit's default text layout options (the app's own UI kit, not published): no font pairs.
package common;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;

public final class DefaultItemsProvider {
    private DefaultItemsProvider() {
    }

    public static List<Pair<Integer, Integer>> provide(TextLayoutBuilder builder) {
        return Collections.emptyList();
    }
}
