package com.ss.mediakit.downloader;

import core.HttpCall;
import core.HttpResponse;

public class AVMDLResponse {

    public AVMDLRequest request;
    public HttpCall call;
    public HttpResponse response;

    /**
     * Fields start at Java defaults (zero, false or null) until they are set.
     */
    public int statusCode;
    public long contentlength;
    public long readOff;

    //是否由于io读取出错误
    public boolean isReadErr;
}
