/*
 * Loads a byte array paired with a string; setSource sets the source string.
 */
package app.core;

import android.util.Pair;

public interface PairSource {
    Pair<byte[], String> load();

    void setSource(String source);
}
