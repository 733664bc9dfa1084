/*
 * Holds three boolean fix flags read from JSON through Gson's SerializedName keys; the no-argument
 * constructor sets all three to false. Equality, hashing and the string form are all built from
 * the same getFlagValues array, so they agree with one another as long as that array lists every
 * flag.
 */
package com.ss.android.ugc.aweme.exp;

import app.core.ArrayFormatUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public final class Lite4400BugfixConfig implements Serializable {
    
    @SerializedName(value = "download_banner_center_fix")
    public final boolean downloadBannerCenterFix;
    @SerializedName(value = "camera_flash_state_reset_fix")
    public final boolean cameraFlashStateResetFix;
    
    @SerializedName(value = "comment_digg_width_fix")
    public final boolean commentDiggWidthFix;
    
    
    public Lite4400BugfixConfig() {
        this(false, false, false);
    }
    
    /**
     * Arguments follow the order commentDiggWidthFix, downloadBannerCenterFix,
     * cameraFlashStateResetFix, which is not the order the fields are declared in, so callers must
     * pass them in this order.
     */
    public Lite4400BugfixConfig(boolean commentDiggWidthFix, boolean downloadBannerCenterFix, boolean cameraFlashStateResetFix) {
        this.commentDiggWidthFix = commentDiggWidthFix;
        this.downloadBannerCenterFix = downloadBannerCenterFix;
        this.cameraFlashStateResetFix = cameraFlashStateResetFix;
    }
    
    /**
     * This order also sets which flag fills each %s slot in toString.
     */
    public final Object[] getFlagValues() {
        return new Object[] {
            commentDiggWidthFix,
            downloadBannerCenterFix,
            cameraFlashStateResetFix
        };
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Lite4400BugfixConfig)) {
            return false;
        }
        return ArrayFormatUtils.arrayEquals(((Lite4400BugfixConfig) obj).getFlagValues(), getFlagValues());
    }
    
    @Override
    public final int hashCode() {
        // The array is passed as the varargs array itself, so the three flags are hashed element
        // by element, consistent with the arrayEquals comparison in equals.
        return Objects.hash(getFlagValues());
    }
    
    @Override
    public final String toString() {
        return ArrayFormatUtils.format2("Lite4400BugfixConfig:%s,%s,%s", getFlagValues());
    }
}
