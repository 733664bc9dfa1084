package X

/**
 * Callback of a touch point data fetch (ITouchPointModuleService.fetchTouchPointData); nothing in
 * the first commit shows its members.
 */
interface FetchCallback
