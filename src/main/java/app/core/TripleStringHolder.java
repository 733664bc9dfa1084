/*
 * Serializable holder of three final strings set only by the constructor, with identity-based
 * equality.
 */
package app.core;

import java.io.Serializable;

public final class TripleStringHolder implements Serializable {

    public final String first;

    public final String second;

    public final String third;

    public TripleStringHolder(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

}
