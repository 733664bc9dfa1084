// Stand-in for the BD uploader SDK's DNS resolver settings (com.ss.bduploader): global, shared by every uploader.
package com.ss.bduploader;

public final class BDUploadResolver {
    public static volatile boolean mIsUseTTnetDNS;
    public static volatile int[] dnsType;
    public static volatile String dnsServerHost;
    public static volatile int dnsServerPort;

    public static void setDNSType(int type, int flag, int timeout, int retry, int option) {
        dnsType = new int[] {type, flag, timeout, retry, option};
    }

    public static void setDNSServer(String host, int port) {
        dnsServerHost = host;
        dnsServerPort = port;
    }
}
