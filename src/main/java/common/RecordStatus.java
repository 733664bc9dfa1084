/*
 * An immutable pair of a flag and the RecordPage that raised it, both fixed at construction.
 */
package common;

import app.layout.RecordPage;

/**
 * One record status update: the flag a record sub page reports and the page that reported it.
 */
public final class RecordStatus {
    public final boolean value;
    public final RecordPage page;

    public RecordStatus(boolean value, RecordPage page) {
        this.value = value;
        this.page = page;
    }
}
