/*
 * Plain mutable fields, each 0 or null until a caller sets it.
 */
package X;

/**
 * How the uploader resolves hosts, as an upload auth key sets it: the DNS type with its flag,
 * timeout, retries and option, and the DNS server.
 */
public class DnsSettingConfig {
    public int dnsType;
    public int dnsFlag;
    public int dnsTimeout;
    public int dnsRetry;
    public int dnsOption;
    public String dnsServerHost;
    public int dnsServerPort;
}
