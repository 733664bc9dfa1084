package app.core;

/**
 * How the player kit resolves the hosts of video urls.
 */
public interface DnsConfig {
}
