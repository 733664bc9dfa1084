/*
 * A program binder that also reports a length and a timestamp.
 */
package app.core;

public interface SizedSource extends ProgramBinder {
    int getLength();

    long getTimestamp();
}
