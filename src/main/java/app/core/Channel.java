/*
 * Eleven constants whose names match, one for one, the cases that ChainRequestMapper handles.
 */
package app.core;

/**
 * The source a request or resource comes through.
 */
public enum Channel {
    NETWORK,
    WEB,
    WEB_ROUTER,
    APP_TO_APP,
    SETTINGS,
    SDK,
    GECKO,
    SYSTEM_API,
    LIVE_VIDEO,
    LIVE_AUDIO,
    LIVE_SEI
}
