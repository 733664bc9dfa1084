/*
 * Groups one download's request, OkHttp call and response with its status code, content length,
 * read offset and read-error flag.
 */
package com.ss.mediakit.downloader;

import okhttp3.Call;
import okhttp3.Response;

public class AVMDLResponse {

    public AVMDLRequest request;
    public Call call;
    public Response response;

    public int statusCode;
    public long contentlength;
    public long readOff;

    //是否由于io读取出错误
    public boolean isReadErr;
}
