// Stand-in for the BD uploader SDK (com.ss.bduploader, native code): the settings its uploader, network router and
// speed test take, kept by name in settings ("TopAccessKey", "SocketNum", ...); nothing is sent.
package com.ss.bduploader;

import java.util.HashMap;
import java.util.Map;

public abstract class BDUploadSettings {
    public final Map<String, Object> settings = new HashMap<>();

    public void setTopAccessKey(String value) {
        settings.put("TopAccessKey", value);
    }

    public void setTopSecretKey(String value) {
        settings.put("TopSecretKey", value);
    }

    public void setTopSessionToken(String value) {
        settings.put("TopSessionToken", value);
    }

    public void setSpaceName(String value) {
        settings.put("SpaceName", value);
    }

    public void setMaxFailTime(int value) {
        settings.put("MaxFailTime", value);
    }

    public void setUploadDomain(String value) {
        settings.put("UploadDomain", value);
    }

    public void setRWTimeout(int value) {
        settings.put("RWTimeout", value);
    }

    public void setFileRetryCount(int value) {
        settings.put("FileRetryCount", value);
    }

    public void setTcpOpenTimeOutMilliSec(int value) {
        settings.put("TcpOpenTimeOutMilliSec", value);
    }

    public void setEnableExternDNS(boolean value) {
        settings.put("EnableExternDNS", value);
    }

    public void setServerParameter(String value) {
        settings.put("ServerParameter", value);
    }

    public void setEnableHttps(boolean value) {
        settings.put("EnableHttps", value);
    }

    public void setNetworkType(int status, int type) {
        settings.put("NetworkType" + status, type);
    }

    public void setDataTransportProtocol(int value) {
        settings.put("DataTransportProtocol", value);
    }
}
