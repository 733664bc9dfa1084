/*
 * Extends the platform panel model with an optional delegate panel model, which is exposed only
 * through getKPanelModel. The inherited state is seeded with nulls, empty lists and an empty
 * UrlModel.
 */
package com.ss.android.ugc.effectmanager.effect.model.template;

import com.ss.ugc.effectplatform.model.EffectPanelModel;
import com.ss.ugc.effectplatform.model.UrlModel;

import java.util.ArrayList;

public class EffectPanelModelTemplate extends EffectPanelModel {
    public final transient EffectPanelModel kPanelModel;

    public EffectPanelModel getKPanelModel() {
        return this.kPanelModel;
    }

    public EffectPanelModelTemplate(EffectPanelModel effectPanelModel) {
        super(null, null, new UrlModel(new ArrayList(), null), new ArrayList(), null, null);
        this.kPanelModel = effectPanelModel;
    }

    public EffectPanelModelTemplate() {
        this(null);
    }
}
