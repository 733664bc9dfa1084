// Stand-in for the effect manager SDK's effect: its wrapper around the effect platform's effect model (the SDK is not in this build).
package com.ss.android.ugc.effectmanager.effect.model;

public class Effect extends com.ss.ugc.effectplatform.model.Effect {
    public final transient com.ss.ugc.effectplatform.model.Effect kEffect;

    public Effect(com.ss.ugc.effectplatform.model.Effect effect) {
        this.kEffect = effect;
    }

    public com.ss.ugc.effectplatform.model.Effect getKEffect() {
        return kEffect;
    }
}
