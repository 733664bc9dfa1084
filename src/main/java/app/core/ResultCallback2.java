package app.core;

public interface ResultCallback2 {
    /**
     * Receives an int result code. Its values are left to implementers.
     */
    void onResult(int result);
}
