/*
 * Maps each DownloadState ordinal to case numbers 1 to 5, in the order ON_START, ON_DOWNLOADING,
 * ON_SUCCESS, ON_FAILURE, ON_CANCEL.
 */
package app.core;

public final class DownloadStateMap {
    public static final int[] $SwitchMap$app$core$DownloadState;

    static {
        int[] caseNumbers = new int[DownloadState.values().length];
        // Each entry has its own try, so a constant missing at run time throws NoSuchFieldError
        // only for that entry. Its slot stays 0 and the rest of the table is still built.
        try {
            caseNumbers[DownloadState.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            caseNumbers[DownloadState.ON_DOWNLOADING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            caseNumbers[DownloadState.ON_SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            caseNumbers[DownloadState.ON_FAILURE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            caseNumbers[DownloadState.ON_CANCEL.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$app$core$DownloadState = caseNumbers;
    }
}
