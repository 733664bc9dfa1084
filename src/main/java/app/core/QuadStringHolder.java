/*
 * Serializable value holder of four strings and an int code, all final and set only by the
 * constructor; it defines no equals or hashCode, so instances compare by identity.
 */
package app.core;

import java.io.Serializable;

public final class QuadStringHolder implements Serializable {

    public final String first;

    public final String second;

    public final String third;

    public final String fourth;

    public final int code;

    public QuadStringHolder(String first, String second, String third, String fourth, int code) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.code = code;
    }
}
