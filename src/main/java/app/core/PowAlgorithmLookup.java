package app.core;

import kotlin.text.r;

public final class PowAlgorithmLookup {

    /**
     * Returns the first algorithm whose name or uuid compares equal to value by r.LFFLLL, or null
     * if none does.
     */
    public final PowAlgorithm fromNameOrId(String value) {
        PowAlgorithm[] values = PowAlgorithm.values();
        int index = 0;
        int count = values.length;

        PowAlgorithm found;
        while (true) {
            if (index >= count) {
                found = null;
                break;
            }

            PowAlgorithm it = values[index];
            if (r.LFFLLL(it.algorithmName, value, true) || r.LFFLLL(it.uuid, value, true)) {
                found = it;
                break;
            }

            ++index;
        }

        return found;
    }
}
