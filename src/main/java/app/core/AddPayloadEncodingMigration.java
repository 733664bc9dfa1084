/*
 * Schema migration that adds a nullable payload_encoding text column to events; existing rows read
 * it as NULL.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

public final class AddPayloadEncodingMigration implements Migration {
    @Override
    public void migrate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
