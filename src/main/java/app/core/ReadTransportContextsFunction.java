/*
 * Turns each cursor row into a TransportContext by reading backend name, priority and extras from
 * columns 1 to 3. Returns the contexts as a list in cursor order, which is empty if there are no
 * rows.
 */
package app.core;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

public final class ReadTransportContextsFunction implements SqlFunction {
    @Override
    public Object apply(Object object0) {
        Cursor cursor = (Cursor) object0;
        List<TransportContext> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            TransportContextBuilder builder = TransportContext.builder();
            builder.setBackendName(cursor.getString(1));
            builder.setPriority(PriorityMapper.fromValue(cursor.getInt(2)));
            String string = cursor.getString(3);
            // Extras are stored as Base64 text and decoded with default flags (0); a NULL column
            // gives null extras rather than an empty array.
            builder.extras = string == null ? null : Base64.decode(string, 0);
            list.add(builder.build());
        }
        return list;
    }
}
