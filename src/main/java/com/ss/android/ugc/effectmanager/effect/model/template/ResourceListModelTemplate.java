/*
 * Adapts a platform ResourceListModel to SDK-style getters and setters, optionally over a wrapped
 * platform instance held in kResourceModel. Each getter reads the wrapped model first and falls
 * back to the inherited superclass state when there is no wrapped model or its value is null. Each
 * setter writes the matching public field, the wrapped model if present, and the superclass, so
 * both read paths see the new value. getResourceList converts platform resource beans into SDK
 * beans on first read and stores the converted list back in both places, so later reads return
 * that list without converting again. The nested ResourceListBeanTemplate applies the same
 * wrapped-then-inherited scheme to one resource URI.
 */
package com.ss.android.ugc.effectmanager.effect.model.template;

import kotlin.collections.CollectionsKt;


import com.ss.ugc.effectplatform.model.ResourceListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an optional platform resource list model. Getters read the wrapped model first
 * and convert platform resource beans to SDK resource beans.
 */
public class ResourceListModelTemplate extends ResourceListModel {

    /**
     * The getters in this class never read these public fields; each one only holds the last value
     * passed to its setter.
     */
    public String iconUri;
    public String param;
    /**
     * Null when built with the no-arg constructor, in which case every getter reads only the
     * inherited state; transient keeps it out of Java serialization.
     */
    public final transient ResourceListModel kResourceModel;
    public List<com.ss.android.ugc.effectmanager.effect.model.ResourceListModel.ResourceListBean> resourceList;
    public List<String> urlPrefix;

    public ResourceListModelTemplate() {
        this(null);
    }

    public ResourceListModelTemplate(ResourceListModel kResourceModel) {
        // Seeds the inherited state with two empty lists and two nulls; this is the fallback the
        // getters read when nothing is wrapped.
        super(new ArrayList<>(), new ArrayList<>(), null, null);
        this.kResourceModel = kResourceModel;
        resourceList = new ArrayList<>();
        urlPrefix = new ArrayList<>();
    }

    public String getIconUri() {
        // A wrapped value wins only when it is non-null; a null from the wrapped model falls
        // through to the inherited value.
        ResourceListModel kResourceListModel = getKResourceModel();
        if (kResourceListModel != null) {
            String iconUri = kResourceListModel.getIcon_uri();
            if (iconUri != null) return iconUri;
        }
        return super.getIcon_uri();
    }

    public ResourceListModel getKResourceModel() {
        return kResourceModel;
    }

    public String getParam() {
        ResourceListModel kResourceListModel = getKResourceModel();
        if (kResourceListModel != null) {
            String param = kResourceListModel.getParams();
            if (param != null) return param;
        }
        return super.getParams();
    }

    public List<com.ss.android.ugc.effectmanager.effect.model.ResourceListModel.ResourceListBean> getResourceList() {
        ResourceListModel kResourceListModel = getKResourceModel();
        // Raw type because the stored list may hold platform beans or SDK beans that an earlier
        // call already converted.
        List resourceBeanKList = null;
        if (kResourceListModel != null) {
            resourceBeanKList = kResourceListModel.getResource_list();
        }

        // The inherited list is used without a null check below, so it must be non-null when the
        // wrapped model is absent or returns null.
        if (resourceBeanKList == null) {
            resourceBeanKList = super.getResource_list();
        }

        // An empty source yields a new empty list that is not stored back.
        if (resourceBeanKList.isEmpty()) {
            return new ArrayList<>();
        }
        // Only the first element is checked: a list starting with an SDK bean is taken as already
        // converted and returned as the same stored instance, so caller edits reach the stored
        // list.
        if (resourceBeanKList.get(0) instanceof com.ss.android.ugc.effectmanager.effect.model.ResourceListModel.ResourceListBean) {
            return (List<com.ss.android.ugc.effectmanager.effect.model.ResourceListModel.ResourceListBean>) resourceBeanKList;
        }

        // 需要适配
        int size = CollectionsKt.collectionSizeOrDefault(resourceBeanKList, 10);
        // For a real collection the capacity is its size, not the default 10; for example three
        // platform beans give capacity 3 and three SDK beans, each built from its source bean.
        List<com.ss.android.ugc.effectmanager.effect.model.ResourceListModel.ResourceListBean> resourceBeanList = new ArrayList<>(size);
        for (ResourceListModel.ResourceListBean it : (List<ResourceListModel.ResourceListBean>) resourceBeanKList) {
            resourceBeanList.add(new com.ss.android.ugc.effectmanager.effect.model.ResourceListModel.ResourceListBean(it));
        }

        // Storing the converted list back means the next call finds an SDK bean first and returns
        // at the instanceof check instead of converting again.
        if (kResourceListModel != null) {
            //save back to source
            kResourceListModel.setResource_list(resourceBeanList);
        }

        // Also updated so that reads that fall back to the inherited list see converted beans.
        super.setResource_list(resourceBeanList);

        return resourceBeanList;
    }

    public List<String> getUrlPrefix() {
        ResourceListModel kResourceListModel = getKResourceModel();
        if (kResourceListModel != null) {
            List<String> urlPrefix = kResourceListModel.getUrl_prefix();
            if (urlPrefix != null) return urlPrefix;
        }
        return super.getUrl_prefix();
    }

    /**
     * Like the other setters, writes the field, the wrapped model if any, and the inherited value,
     * so later getter calls return kTemp whichever source they read.
     */
    public void setIconUri(String kTemp) {
        this.iconUri = kTemp;
        ResourceListModel kResourceListModel = getKResourceModel();
        if (kResourceListModel != null) {
            kResourceListModel.setIcon_uri(kTemp);
        }
        super.setIcon_uri(kTemp);
    }

    public void setParam(String kTemp) {
        this.param = kTemp;
        ResourceListModel kResourceListModel = getKResourceModel();
        if (kResourceListModel != null) {
            kResourceListModel.setParams(kTemp);
        }
        super.setParams(kTemp);
    }

    public void setResourceList(List<com.ss.android.ugc.effectmanager.effect.model.ResourceListModel.ResourceListBean> kTemp) {
        this.resourceList = kTemp;
        ResourceListModel kResourceListModel = getKResourceModel();
        if (kResourceListModel != null) {
            kResourceListModel.setResource_list(kTemp);
        }

        super.setResource_list(kTemp);
    }

    public void setUrlPrefix(List<String> kTemp) {
        this.urlPrefix = kTemp;
        ResourceListModel kResourceListModel = getKResourceModel();
        if (kResourceListModel != null) {
            kResourceListModel.setUrl_prefix(kTemp);
        }
        super.setUrl_prefix(kTemp);
    }

    /**
     * Same wrapped-then-inherited scheme for a single resource bean; kResourceBean may be null.
     */
    public static class ResourceListBeanTemplate extends ResourceListBean {
        public String resourceUrl;
        public final transient ResourceListBean kResourceBean;

        public ResourceListBeanTemplate() {
            this(null);
        }

        public ResourceListBeanTemplate(ResourceListBean kResource) {
            // The inherited fields start as null, so getResourceUrl returns null when nothing is
            // wrapped until setResourceUrl runs.
            super(null, null, null);
            this.kResourceBean = kResource;
        }

        public ResourceListBean getKResourceBean() {
            return kResourceBean;
        }

        public String getResourceUrl() {
            ResourceListBean kResourceBean = getKResourceBean();
            if (kResourceBean != null) {
                String resourceUrl = kResourceBean.getResource_uri();
                if (resourceUrl != null) return resourceUrl;
            }
            return super.getResource_uri();
        }

        /**
         * Writes to the wrapped bean and the inherited field, so getResourceUrl returns the new
         * value on either path.
         */
        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
            ResourceListBean kResourceBean = getKResourceBean();
            if (kResourceBean != null) {
                kResourceBean.setResource_uri(resourceUrl);
            }
            super.setResource_uri(resourceUrl);
        }
    }
}
