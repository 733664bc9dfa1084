/*
 * Reads the first column of the cursor's first row as a long and pairs it with the stored current
 * time in a NetworkInfo2.
 */
package app.core;

import android.database.Cursor;

public final class ReadCountFunction implements SqlFunction {
    public final long nowMs;

    public ReadCountFunction(long nowMs) {
        this.nowMs = nowMs;
    }

    @Override
    public Object apply(Object object0) {
        Cursor cursor = (Cursor) object0;
        cursor.moveToNext();
        long storedValue = cursor.getLong(0);
        return new NetworkInfo2(storedValue, nowMs);
    }
}
