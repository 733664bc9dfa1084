/*
 * Carries the checkup popup's settings, which Gson fills from descript_type, experiment_user_types
 * and show_summary_page when PopupExtraTypeAdapter sees JSON type 3. The three fields are final
 * and are read through getters or the componentN accessors. equals, hashCode and toString each
 * work from the same three values in one fixed order: showSummaryPage, descriptType,
 * experimentUserTypes.
 */
package com.ss.android.ugc.aweme.compliance.api.model;

import com.google.gson.annotations.SerializedName;
import X.ArrayUtils;

import java.util.Objects;

public final class CheckupExtra extends PopupExtra {

    public static final Companion Companion = new Companion();

    @SerializedName("descript_type")
    public final int descriptType;

    @SerializedName("experiment_user_types")
    public final String experimentUserTypes;

    @SerializedName("show_summary_page")
    public final boolean showSummaryPage;

    /**
     * Defaults are summary page shown, descriptType 0 and an empty string. Gson can run this
     * no-arg constructor, so keys absent from the JSON keep these values.
     */
    public CheckupExtra() {
        this(true, 0, "");
    }

    /**
     * Shared by equals and toString, while hashCode builds the same array itself, so a new field
     * must be added to both.
     */
    private Object[] getObjects() {
        return new Object[]{Boolean.valueOf(this.showSummaryPage), Integer.valueOf(this.descriptType), this.experimentUserTypes};
    }

    public CheckupExtra(boolean showSummaryPage, int descriptType, String experimentUserTypes) {
        // Instances built in code carry base type 0, not the 3 that routes JSON to this class.
        super(0);
        this.showSummaryPage = showSummaryPage;
        this.descriptType = descriptType;
        this.experimentUserTypes = experimentUserTypes;
    }

    public final boolean component1() {
        return this.showSummaryPage;
    }

    public final int component2() {
        return this.descriptType;
    }

    public final String component3() {
        return this.experimentUserTypes;
    }

    public final CheckupExtra copy(boolean showSummaryPage, int descriptType, String experimentUserTypes) {
        return new CheckupExtra(showSummaryPage, descriptType, experimentUserTypes);
    }

    public final int getDescriptType() {
        return this.descriptType;
    }

    public final String getExperimentUserTypes() {
        return this.experimentUserTypes;
    }

    public final boolean getShowSummaryPage() {
        return this.showSummaryPage;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{Boolean.valueOf(this.showSummaryPage), Integer.valueOf(this.descriptType), this.experimentUserTypes});
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckupExtra)) {
            return false;
        }
        return ArrayUtils.deepEquals(((CheckupExtra) obj).getObjects(), getObjects());
    }

    @Override
    public String toString() {
        return ArrayUtils.format("CheckupExtra:%s,%s,%s", getObjects());
    }

    public static final class Companion {
    }
}
