/*
 * Adds a strategy only if it reports itself eligible and the list holds no equal one, so the list
 * keeps insertion order without duplicates.
 */
package app.core;

import java.util.List;

public final class ListUtils2 {
    public static void addIfEligible(List<PlayerStrategy2> list, PlayerStrategy2 playerStrategy2) {
        if (!playerStrategy2.isEligible() || list.contains(playerStrategy2)) {
            return;
        }
        list.add(playerStrategy2);
    }
}
