/*
 * Key parser repository whose pairs are a mutable list that starts empty. getPairs returns that
 * same list each time, so changes to it are visible to every caller.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class PairListSource extends DefaultKeyParserRepository {
    public final List<Pair<String, Boolean>> pairs2 = new ArrayList<>();

    @Override
    public List<Pair<String, Boolean>> getPairs() {
        return pairs2;
    }
}
