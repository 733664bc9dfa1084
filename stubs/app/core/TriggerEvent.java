// Stand-in for ByteDance's region SDK trigger: what made the host ask for a region request.
package app.core;

public enum TriggerEvent {
    FOREGROUND,
    IP_LOCATION_UPDATED,
    GP_REGION_CHANGED,
    ACCOUNT_SWITCHED,
    LOG_IN,
    LOG_OUT,
    COUNTRY_UPDATED,
    LANGUAGE_CHANGED
}
