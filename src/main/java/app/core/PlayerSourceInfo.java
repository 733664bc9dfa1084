package app.core;

/**
 * Source info the global player config may hand out for a url (PlayerGlobalConfig.LF); this app
 * has none to give.
 */
public final class PlayerSourceInfo {
}
