/*
 * Declares remote calls that each return a deferred Call of ContentSource, with the target taken
 * from a path argument. Three of the four calls also take an isCache query flag, and three take a
 * list of header fields.
 */
package com.talnenia.musically.go.monitor;

import app.core.Attachment;
import core.Body;
import core.Call;
import app.core.Comment;
import app.core.ContentSource;
import app.core.Encoding2;
import core.Get;
import app.core.HttpHeaderField;
import app.core.Hidden;
import app.core.Keep;
import core.Path;
import core.Query;
import core.QueryMap;

import java.util.List;
import java.util.Map;

public interface RetrofitMonitorService {

    @Get
    Call<ContentSource> fetch(@Path String path, @QueryMap Map<String, String> query, @Query boolean isCache);

    @Comment
    Call<ContentSource> report(@Path String path, @Body Attachment body, @Keep List<HttpHeaderField> headerList, @Query boolean isCache);

    /**
     * Overload of fetch that also takes a header list. Java picks between the two fetch methods by
     * argument types, so a caller passing a List before the map reaches this one.
     */
    @Get
    Call<ContentSource> fetch(@Path String path, @Keep List<HttpHeaderField> headerList, @QueryMap Map<String, String> query, @Query boolean isCache);

    @Hidden
    @Comment
    Call<ContentSource> uploadFiles(@Path String url, @Encoding2 Map<String, Attachment> partMap, @Keep List<HttpHeaderField> headerList);

}
