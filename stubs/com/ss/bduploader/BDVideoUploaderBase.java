// Stand-in for the BD uploader SDK's video uploader base (com.ss.bduploader): keeps what it is set; close() ends it.
package com.ss.bduploader;

public class BDVideoUploaderBase extends BDUploadSettings {
    public boolean closed;

    public void setEnableLogCallBack(boolean value) {
        settings.put("EnableLogCallBack", value);
    }

    public void setSliceSize(int value) {
        settings.put("SliceSize", value);
    }

    public void setSliceReTryCount(int value) {
        settings.put("SliceReTryCount", value);
    }

    public void setSocketNum(int value) {
        settings.put("SocketNum", value);
    }

    public void setAliveMaxFailTime(int value) {
        settings.put("AliveMaxFailTime", value);
    }

    public void setResponseTimeOut(int value) {
        settings.put("ResponseTimeOut", value);
    }

    public void setMaxUploadSpeedThresh(int value) {
        settings.put("MaxUploadSpeedThresh", value);
    }

    public void setOpenBoe(boolean value) {
        settings.put("OpenBoe", value);
    }

    public void setCustomQUICConfig(String value) {
        settings.put("CustomQUICConfig", value);
    }

    public void close() {
        closed = true;
    }
}
