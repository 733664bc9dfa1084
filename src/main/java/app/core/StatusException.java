/*
 * Checked exception that carries the Status it was created with in the status field.
 */
package app.core;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status2) {
        super("");
        String str2 = status2.LIILZZLLZ;
        if (str2 == null) {
            str2 = "";
        }
        String valueOf = String.valueOf(str2);
        new StringBuilder(valueOf.length() + 13);
        this.status = status2;
    }
}
