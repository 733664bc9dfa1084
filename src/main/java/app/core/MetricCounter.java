/*
 * Enumerates the metric counters for event collection, reporting, drops, pile-ups, requests,
 * cleanup, blocking, errors and storage failures. The trailing numbers give each constant's
 * ordinal(), which Java derives from declaration order, so inserting or reordering shifts every
 * later ordinal and makes those numbers stale, while appending at the end keeps them.
 */
package app.core;

public enum MetricCounter {
    // ---- Collection counters ----
    COLLECT_EVENT_COUNT,            //  0
    COLLECT_LAUNCH_COUNT,           //  1
    COLLECT_FRONT_LAUNCH_COUNT,     //  2
    COLLECT_TERMINATE_COUNT,        //  3

    // ---- Report counters ----
    ACCEPT_EVENT_COUNT,             //  4
    /**
     * Success and failure counters pair up per kind: event 5 and 6, launch 7 and 8, terminate 9
     * and 10.
     */
    REPORT_SUCCESS_EVENT_COUNT,     //  5
    REPORT_FAILED_EVENT_COUNT,      //  6
    REPORT_SUCCESS_LAUNCH_COUNT,    //  7
    REPORT_FAILED_LAUNCH_COUNT,     //  8
    REPORT_SUCCESS_TERMINATE_COUNT, //  9
    REPORT_FAILED_TERMINATE_COUNT,  // 10

    REPORT_EVENT_DELAY_METRICS,     // 11

    // ---- Drop counters ----
    CACHE_DROP_EVENT_COUNT,         // 12
    FILTER_DROP_EVENT_COUNT,        // 13
    SAMPLING_DROP_EVENT_COUNT,      // 14

    // ---- Realtime ----
    REALTIME_EVENT_COUNT,           // 15
    
    // ---- Pileup counters ----
    PILED_UP_EVENT_COUNT,           // 16
    PILED_UP_LAUNCH_COUNT,          // 17
    PILED_UP_TERMINATE_COUNT,       // 18
    PILED_UP_PACK_COUNT,            // 19
    PILED_UP_DB_SIZE_KB,            // 20

    // ---- Request counts ----
    REPORT_REQUEST_COUNT,           // 21
    /**
     * Requests follow the same pattern: report 21 and 22, config 23 and 24.
     */
    REPORT_REQUEST_FAILED_COUNT,    // 22
    CONFIG_REQUEST_COUNT,           // 23
    CONFIG_REQUEST_FAILED_COUNT,    // 24

    // ---- Cleanup counts ----
    CLEAN_UP_EVENT_COUNT,           // 25
    CLEAN_UP_LAUNCH_COUNT,          // 26
    CLEAN_UP_TERMINATE_COUNT,       // 27

    // ---- Blocking / congestion ----
    CONGESTION_BLOCK_REQUEST_COUNT, // 28
    BACKOFF_BLOCK_REQUEST_COUNT,    // 29
    ADJUST_TERMINATE_BLOCK_REQUEST_COUNT, // 30
    FLUSH_COUNT,                    // 31

    // ---- Error counters ----
    DB_ERROR_COUNT,                 // 32
    MEM_ERROR_COUNT,                // 33
    ENCRYPT_ERROR_COUNT,            // 34
    PACK_ERROR_COUNT,               // 35
    NO_NETWORK_COUNT,               // 36
    REQUEST_ERROR_COUNT,            // 37
    COMPRESS_ERROR_COUNT,           // 38
    CONCURRENT_MODIFY_ERROR_COUNT,  // 39
    SOF_ERROR_COUNT,                // 40
    JSON_ERROR_COUNT,               // 41

    // ---- Realtime batch ----
    REPORT_REALTIME_EVENTS_SUCCESS_COUNT, // 42
    REPORT_REALTIME_EVENTS_FAILED_COUNT,  // 43
    APPLOG_BLOCK_EVENT_COUNT,             // 44

    /**
     * These two removal counters follow 44 without a heading of their own.
     */
    REMOVE_EVENT_PARAM_COUNT,       // 45
    REMOVE_CUSTOM_HEADER_COUNT,     // 46
    
    // ---- Insert / query failures ----
    INSERT_EVENT_V3_FAILED_COUNT,   // 47
    /**
     * Six insert failures (47 to 52) against five query failures (53 to 57); only packs have no
     * query counter.
     */
    INSERT_EVENT_V1_FAILED_COUNT,   // 48
    INSERT_EVENT_MISC_FAILED_COUNT, // 49
    INSERT_SESSION_FAILED_COUNT,    // 50
    INSERT_PAGE_FAILED_COUNT,       // 51
    INSERT_PACK_FAILED_COUNT,       // 52
    QUERY_EVENT_V3_FAILED_COUNT,    // 53
    QUERY_EVENT_V1_FAILED_COUNT,    // 54
    QUERY_EVENT_MISC_FAILED_COUNT,  // 55
    QUERY_SESSION_FAILED_COUNT,     // 56
    QUERY_PAGE_FAILED_COUNT,        // 57

    COLLECT_IMPRESSION_ERROR_COUNT, // 58
    /**
     * The one constant without a number; its ordinal is 59.
     */
    PARAMS_CLEARED_BY_EVENT_SIZE_LIMIT
}
