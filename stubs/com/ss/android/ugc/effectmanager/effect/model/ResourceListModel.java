// Stand-in for the effect manager SDK's resource list model; only its resource bean (a wrapper around the platform's bean) is used.
package com.ss.android.ugc.effectmanager.effect.model;

public class ResourceListModel {
    public static class ResourceListBean extends com.ss.ugc.effectplatform.model.ResourceListModel.ResourceListBean {
        public final transient com.ss.ugc.effectplatform.model.ResourceListModel.ResourceListBean kResourceBean;

        public ResourceListBean(com.ss.ugc.effectplatform.model.ResourceListModel.ResourceListBean bean) {
            super(null, null, null);
            this.kResourceBean = bean;
        }
    }
}
