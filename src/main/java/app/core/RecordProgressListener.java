/*
 * Callback receiving the count of records processed so far and the total.
 */
package app.core;

/**
 * 進捗を通知するリスナー。
 */
public interface RecordProgressListener {
  void onProgress(int processed, int totalRecords);
}
