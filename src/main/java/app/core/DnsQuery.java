package app.core;

/** One DNS lookup request handed with a host to the resolver (it carries no options of its own). */
public final class DnsQuery {
}
