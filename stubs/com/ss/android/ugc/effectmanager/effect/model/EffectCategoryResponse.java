// Stand-in for the effect manager SDK's category response: its wrapper around the effect platform's category model.
package com.ss.android.ugc.effectmanager.effect.model;

public class EffectCategoryResponse extends com.ss.ugc.effectplatform.model.EffectCategoryResponse {
    public final transient com.ss.ugc.effectplatform.model.EffectCategoryResponse kCategoryResponse;

    public EffectCategoryResponse(com.ss.ugc.effectplatform.model.EffectCategoryResponse response) {
        this.kCategoryResponse = response;
    }

    public com.ss.ugc.effectplatform.model.EffectCategoryResponse getKCategoryResponse() {
        return kCategoryResponse;
    }
}
