/*
 * Static host tables: the domain suffixes that NetworkInitializer copies into NetworkClient, the
 * boot hosts, and a customHosts array that starts null.
 */
package app.core;

public final class HostConstants {
    public static String[] customHosts;
    public static final String[] hostSuffixes = new String[]{
            ".tiktok.com",
            ".tiktokv.com",
            ".xzcs3zlph.com",
            ".mzfvozqybf.com",
            ".qfyf1toi.com"
    };
    public static final String[] bootHosts = new String[]{
            "tnc-boot.tiktokv.com",
            "tnc-boot.tiktokv.com"
    };
}
