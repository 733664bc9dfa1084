/*
 * Carries four integer flags for a content-reuse account popup, read from the no_pa_duet,
 * no_pa_stitch, no_pa_create_sticker and no_pa_share_to_story keys when PopupExtraTypeAdapter sees
 * JSON type 1. The constructor, copy, the componentN accessors, equals, hashCode and toString all
 * use one order: duet, stitch, create sticker, share to story. This order differs from the order
 * the fields are declared in.
 */
package com.ss.android.ugc.aweme.compliance.api.model;

import com.google.gson.annotations.SerializedName;
import X.ArrayUtils;

import java.util.Objects;

public final class ContentReuseAccountExtra extends PopupExtra {

    @SerializedName("no_pa_create_sticker")
    public final int noPaCreateSticker;

    @SerializedName("no_pa_duet")
    public final int noPaDuet;

    @SerializedName("no_pa_share_to_story")
    public final int noPaShareToStory;

    @SerializedName("no_pa_stitch")
    public final int noPaStitch;

    public ContentReuseAccountExtra() {
        // Defaults follow that order: duet 0, stitch 0, create sticker 1, share to story 1. Gson
        // can build the object through this constructor, so these values survive for keys missing
        // from the JSON.
        this(0, 0, 1, 1);
    }

    public ContentReuseAccountExtra(int noPaDuet, int noPaStitch, int noPaCreateSticker, int noPaShareToStory) {
        // The base type stays 0 for instances built in code, even though JSON type 1 selects this
        // class.
        super(0);
        this.noPaDuet = noPaDuet;
        this.noPaStitch = noPaStitch;
        this.noPaCreateSticker = noPaCreateSticker;
        this.noPaShareToStory = noPaShareToStory;
    }

    private Object[] getObjects() {
        return new Object[]{Integer.valueOf(this.noPaDuet), Integer.valueOf(this.noPaStitch), Integer.valueOf(this.noPaCreateSticker), Integer.valueOf(this.noPaShareToStory)};
    }

    public final int component1() {
        return this.noPaDuet;
    }

    public final int component2() {
        return this.noPaStitch;
    }

    public final int component3() {
        return this.noPaCreateSticker;
    }

    public final int component4() {
        return this.noPaShareToStory;
    }

    public final ContentReuseAccountExtra copy(int noPaDuet, int noPaStitch, int noPaCreateSticker, int noPaShareToStory) {
        return new ContentReuseAccountExtra(noPaDuet, noPaStitch, noPaCreateSticker, noPaShareToStory);
    }

    public final int getNoPaCreateSticker() {
        return this.noPaCreateSticker;
    }

    public final int getNoPaDuet() {
        return this.noPaDuet;
    }

    public final int getNoPaShareToStory() {
        return this.noPaShareToStory;
    }

    public final int getNoPaStitch() {
        return this.noPaStitch;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{Integer.valueOf(this.noPaDuet), Integer.valueOf(this.noPaStitch), Integer.valueOf(this.noPaCreateSticker), Integer.valueOf(this.noPaShareToStory)});
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentReuseAccountExtra)) {
            return false;
        }
        // Two instances are equal only when all four flags match position by position in their
        // getObjects arrays.
        return ArrayUtils.deepEquals(((ContentReuseAccountExtra) obj).getObjects(), getObjects());
    }

    @Override
    public String toString() {
        return ArrayUtils.format("ContentReuseAccountExtra:%s,%s,%s,%s", getObjects());
    }
}
