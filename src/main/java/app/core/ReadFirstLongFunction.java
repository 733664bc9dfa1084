/*
 * Returns the first column of the cursor's next row as a boxed long, or null when the cursor has
 * no more rows.
 */
package app.core;

import android.database.Cursor;

public final class ReadFirstLongFunction implements SqlFunction {
    @Override
    public Object apply(Object row) {
        Cursor cursor = (Cursor) row;
        if (!cursor.moveToNext()) {
            return null;
        } else {
            return cursor.getLong(0);
        }
    }
}
