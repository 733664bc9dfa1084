package app.core;

/**
 * The app's DNS config for the player kit: it sets nothing of its own.
 */
public final class DnsConfigImpl implements DnsConfig {
}
