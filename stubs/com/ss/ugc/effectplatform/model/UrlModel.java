// Stand-in for the effect platform SDK's URL model: a resource's URL list and its uri.
package com.ss.ugc.effectplatform.model;

import java.io.Serializable;
import java.util.List;

public class UrlModel implements Serializable {
    public List<String> url_list;
    public String uri;

    public UrlModel(List<String> urlList, String uri) {
        this.url_list = urlList;
        this.uri = uri;
    }
}
