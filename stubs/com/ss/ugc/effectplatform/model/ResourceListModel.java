// Stand-in for the effect platform SDK's resource list model: a list of resources, their URL prefixes, an icon uri and params.
package com.ss.ugc.effectplatform.model;

import java.io.Serializable;
import java.util.List;

public class ResourceListModel implements Serializable {
    public List<? extends ResourceListBean> resource_list;
    public List<String> url_prefix;
    public String icon_uri;
    public String params;

    public ResourceListModel(List<? extends ResourceListBean> resourceList, List<String> urlPrefix, String iconUri, String params) {
        this.resource_list = resourceList;
        this.url_prefix = urlPrefix;
        this.icon_uri = iconUri;
        this.params = params;
    }

    public List<ResourceListBean> getResource_list() {
        return (List<ResourceListBean>) resource_list;
    }

    public void setResource_list(List<? extends ResourceListBean> list) {
        this.resource_list = list;
    }

    public List<String> getUrl_prefix() {
        return url_prefix;
    }

    public void setUrl_prefix(List<String> list) {
        this.url_prefix = list;
    }

    public String getIcon_uri() {
        return icon_uri;
    }

    public void setIcon_uri(String iconUri) {
        this.icon_uri = iconUri;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public static class ResourceListBean implements Serializable {
        public String resource_uri;

        // The second and third arguments are SDK fields no caller here reads (all callers pass null).
        public ResourceListBean(String resourceUri, Object arg1, Object arg2) {
            this.resource_uri = resourceUri;
        }

        public String getResource_uri() {
            return resource_uri;
        }

        public void setResource_uri(String resourceUri) {
            this.resource_uri = resourceUri;
        }
    }
}
