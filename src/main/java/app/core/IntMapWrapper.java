/*
 * Wraps a string-to-integer map so that two wrappers are equal and hash alike exactly when their
 * maps do.
 */
package app.core;

import java.util.Map;
import java.util.Objects;

public final class IntMapWrapper {

    public final Map<String, Integer> values;

    public IntMapWrapper(Map<String, Integer> values) {
        this.values = values;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        try {
            // Checks the exact class; because the class is final, this agrees with an instanceof
            // test.
            if (IntMapWrapper.class != obj.getClass()) {
                return false;
            }
            IntMapWrapper other = (IntMapWrapper) obj;
            return Objects.equals(values, other.values);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // A null map hashes to 0, which is consistent with equals treating two null maps as equal.
        return Objects.hashCode(values);
    }
}
