/*
 * DbDao for FeedRecord rows. fromCursor rebuilds a record from one row by column name, and save
 * flattens a record into ContentValues and inserts it. Booleans are written as 1 or 0 and read
 * back as nonzero, so both directions agree.
 */
package app.core;

import android.content.ContentValues;

public final class RecordDao extends DbDao<FeedRecord> {

    public static volatile RecordDao instance;
    /**
     * Column set of the table, including _id; save writes every other column but not _id.
     */
    public static final String[] COLUMNS = {"_id", "front", "type", "timestamp", "accumulation", "version_id", "source", "status", "scene", "process", "main_process", "sid"};

    public static FeedRecord fromCursor(DbCursor dbCursor) {
        long id = dbCursor.getLong("_id");
        long front = dbCursor.getLong("front");
        String type = dbCursor.getString("type");
        long timestamp = dbCursor.getLong("timestamp");
        long accumulation = dbCursor.getLong("accumulation");
        long versionId = dbCursor.getLong("version_id");
        String source = dbCursor.getString("source");
        long status = dbCursor.getLong("status");
        String scene = dbCursor.getString("scene");
        // Stays -1 if the main_process column is missing or unreadable, so such rows load with
        // mainProcess false.
        int i = -1;
        try {
            i = dbCursor.cursor.getInt(dbCursor.getColumnIndex("main_process"));
        } catch (Throwable th) {
        }
        String process = dbCursor.getString("process");
        // front and status become true for any nonzero value, not just 1.
        FeedRecord FeedRecord = new FeedRecord(type, timestamp, accumulation, scene, source, front != 0L, status != 0L);
        FeedRecord.setProcess(process);
        FeedRecord.setId(id);
        FeedRecord.setVersionId(versionId);
        FeedRecord.setMainProcess(i == 1);
        FeedRecord.setSid(dbCursor.getString("sid"));
        return FeedRecord;
    }

    /**
     * Synchronized on this DAO, so concurrent saves insert one at a time; a null record is
     * ignored.
     */
    public final synchronized void save(FeedRecord FeedRecord) {
        if (FeedRecord == null) {
            return;
        }
        try {
            ContentValues ContentValues = new ContentValues();
            ContentValues.put("front", Integer.valueOf(FeedRecord.isFront() ? 1 : 0));
            ContentValues.put("source", FeedRecord.getSource());
            ContentValues.put("type", FeedRecord.getType());
            ContentValues.put("timestamp", Long.valueOf(FeedRecord.getTimestamp()));
            ContentValues.put("accumulation", Long.valueOf(FeedRecord.getAccumulation()));
            ContentValues.put("version_id", Long.valueOf(FeedRecord.getVersionId()));
            ContentValues.put("status", Integer.valueOf(FeedRecord.isStatus() ? 1 : 0));
            ContentValues.put("scene", FeedRecord.getScene());
            ContentValues.put("main_process", Integer.valueOf(FeedRecord.isMainProcess() ? 1 : 0));
            ContentValues.put("process", FeedRecord.getProcess());
            ContentValues.put("sid", FeedRecord.getSid());
            // Any exception while building or inserting is caught here, so callers get no sign of
            // a failed save.
            insert(ContentValues);
        } catch (Exception e) {
        }
    }

}
