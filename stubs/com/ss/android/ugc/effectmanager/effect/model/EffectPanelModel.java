// Stand-in for the effect manager SDK's panel model: its wrapper around the effect platform's panel model.
package com.ss.android.ugc.effectmanager.effect.model;

public class EffectPanelModel extends com.ss.ugc.effectplatform.model.EffectPanelModel {
    public final transient com.ss.ugc.effectplatform.model.EffectPanelModel kPanelModel;

    public EffectPanelModel(com.ss.ugc.effectplatform.model.EffectPanelModel panelModel) {
        super(null, null, null, null, null, null);
        this.kPanelModel = panelModel;
    }

    public com.ss.ugc.effectplatform.model.EffectPanelModel getKPanelModel() {
        return kPanelModel;
    }
}
