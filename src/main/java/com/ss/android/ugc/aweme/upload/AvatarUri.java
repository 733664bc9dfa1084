package com.ss.android.ugc.aweme.upload;

import app.layout.JsonFieldName;

import java.util.List;

public final class AvatarUri {
    /**
     * Both fields stay null until assigned.
     */
    @JsonFieldName("uri")
    public String uri;
    @JsonFieldName("url_list")
    public List<String> urlList;
}
