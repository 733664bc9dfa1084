/*
 * Enum with a single constant, so a switch over it has one case.
 */
package app.layout;

/**
 * The record screen's sub pages that report a record status (RecordUIViewModel.emitRecordStatus).
 */
public enum RecordPage {
    RecordTrim
}
