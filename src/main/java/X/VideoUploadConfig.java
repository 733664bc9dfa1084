/*
 * A plain holder whose fields are all public and mutable: numbers start at 0, flags at false and
 * references at null until something sets them.
 */
package X;

/**
 * The video upload settings of an upload auth key: credentials, the upload host and transport,
 * timeouts, retry and slice settings, and the extra server parameters ("a=1&b=2") the uploader
 * passes on.
 */
public class VideoUploadConfig {
    public UploadAuthConfig authConfig;
    public String uploadDomain;
    public String serverParameter;
    public int maxFailTime;
    public int aliveMaxFailTime;
    public int rwTimeout;
    public int fileRetryCount;
    public int sliceSize;
    public int sliceReTryCount;
    public int tcpOpenTimeOutMilliSec;
    public int networkType403;
    public int networkType404;
    /** 1 selects the uploader's protocol 2; anything else protocol 0. */
    public int transportMode;
    public boolean enableExternDns;
    public boolean useTtnetDns;
    public boolean enableHttps;
    public boolean enableLogCallBack;
}
