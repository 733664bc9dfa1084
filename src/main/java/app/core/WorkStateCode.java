/*
 * The same three state names, each carrying a fixed integer code: 0, 1 and 2.
 */
package app.core;

public enum WorkStateCode {
    NONE(0),
    WORKING(1),
    BROKEN(2);

    public final int code;

    WorkStateCode(int i) {
        this.code = i;
    }
}
