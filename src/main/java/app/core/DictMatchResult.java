/*
 * One of two kinds of match, or one of two limits that were exceeded.
 */
package app.core;

/** How a request matched the dictionary config. */
public enum DictMatchResult {
    MATCHED_DICT,
    MATCHED_NO_DICT,
    EXCEED_MAX_CONCURRENT_JOB_COUNT,
    EXCEED_MAX_FAILURE_ERROR_COUNT
}
