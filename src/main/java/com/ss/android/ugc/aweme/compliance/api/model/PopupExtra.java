/*
 * Base of the popup extras; its JSON type field lets PopupExtraTypeAdapter pick the subclass, and
 * the no-arg constructor sets type 0.
 */
package com.ss.android.ugc.aweme.compliance.api.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

@JsonAdapter(PopupExtraTypeAdapter.class)
public abstract class PopupExtra {

    @SerializedName("type")
    public final int type;

    public PopupExtra() {
        this.type = 0;
    }

    public PopupExtra(int i) {
        this.type = i;
    }

    public final int getType() {
        return this.type;
    }
}
