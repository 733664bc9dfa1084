/*
 * Each state carries an explicit code from 0 to 7 in declaration order, so a reported code does
 * not depend on ordinal().
 */
package app.core;

/** State of one dictionary; code is reported with a request's dictionary info. */
public enum DictLoadState {
    NONE(0),
    LOADING(1),
    LOAD_SUCCESS(2),
    LOAD_FAILED(3),
    DOWNLOADING(4),
    DOWNLOAD_SUCCESS(5),
    DOWNLOAD_FAILED(6),
    RECYCLED(7);

    public final int code;

    DictLoadState(int code) {
        this.code = code;
    }
}
