package app.core;

import kotlin.text.StringsKt;

public final class PowAlgorithmLookup {

    /**
     * Returns the first algorithm whose name or uuid equals value ignoring case, or null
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
            if (StringsKt.equals(it.algorithmName, value, true) || StringsKt.equals(it.uuid, value, true)) {
                found = it;
                break;
            }

            ++index;
        }

        return found;
    }
}
