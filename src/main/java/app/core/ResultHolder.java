/*
 * Mutable result: an int code and a message that starts empty.
 */
package app.core;

public final class ResultHolder {
    public int code;
    public String message = "";
}
