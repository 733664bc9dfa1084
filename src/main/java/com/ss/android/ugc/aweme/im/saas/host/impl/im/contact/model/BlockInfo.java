/*
 * Gson model for the two block flags between users. Equality, hashing and text form are all
 * derived from the array returned by values().
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im.contact.model;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class BlockInfo {
    @SerializedName("block")
    public final boolean block;

    @SerializedName("blocked_by")
    public final boolean blockedBy;

    public BlockInfo(boolean block, boolean blockedBy) {
        this.block = block;
        this.blockedBy = blockedBy;
    }

    /**
     * Any field added to the class must also be added here, or equals, hashCode and toString will
     * ignore it.
     */
    public final Object[] values() {
        return new Object[]{this.block, this.blockedBy};
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BlockInfo)) {
            return false;
        }
        return ArrayUtils.deepEquals(((BlockInfo) o).values(), this.values());
    }

    @Override
    public int hashCode() {
        // The array is passed as the varargs array itself, so the hash is computed over the two
        // Boolean elements.
        return Objects.hash(this.values());
    }

    @Override
    public String toString() {
        return ArrayUtils.format("BlockInfo:%s,%s", this.values());
    }
}
