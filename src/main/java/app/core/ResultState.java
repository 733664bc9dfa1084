/*
 * The codes follow declared order, 0 to 3, but reports should use code rather than the ordinal.
 */
package app.core;

/**
 * State of the last TNC request, reported as "state": pending while it runs, failed when every host failed, success
 * or data-failed once a response came back.
 */
public enum ResultState {
    REQ_PENDING(0),
    REQ_FAILED(1),
    SUCCESS(2),
    DATA_FAILED(3);

    public final int code;

    ResultState(int code) {
        this.code = code;
    }
}
