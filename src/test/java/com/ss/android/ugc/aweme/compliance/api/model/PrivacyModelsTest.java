/*
 * Checks how Gson reads the privacy models, plus a Parcel round trip of the age gate result. The
 * popup extra's "type" field picks its subclass, and an unknown type yields null. Restriction
 * lookups find an item by a number and a name, and an option by value. The restriction response
 * keeps one nested object as a raw JSON string.
 */
package com.ss.android.ugc.aweme.compliance.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.compliance.api.AgeGateActivityResult;
import com.ss.android.ugc.aweme.compliance.privacy.data.PrivacyRestrictionResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyModelsTest {
    private final Gson gson = new Gson();

    @Test
    public void popupExtraTypePicksSubclass() {
        PrivacySettingsAgreementRecord record = gson.fromJson(
                "{\"status\":1,\"extra\":{\"type\":1,\"no_pa_duet\":1}}", PrivacySettingsAgreementRecord.class);
        // Type 1 picks ContentReuseAccountExtra, whose no_pa_duet field is read into noPaDuet.
        assertTrue(record.popupExtra instanceof ContentReuseAccountExtra);
        assertEquals(1, ((ContentReuseAccountExtra) record.popupExtra).noPaDuet);
        assertTrue(gson.fromJson("{\"type\":3}", PopupExtra.class) instanceof CheckupExtra);
        // Type 7 matches no subclass, so the whole extra reads as null rather than as a base
        // object.
        assertNull(gson.fromJson("{\"type\":7}", PopupExtra.class));
    }

    @Test
    public void restrictionLookupByType() {
        PrivacySettingsRestriction restriction = gson.fromJson(
                "{\"video\":{\"duet\":{\"show_type\":1,\"values\":[{\"value\":0,\"show_type\":2},{\"value\":3}]}}}",
                PrivacySettingsRestriction.class);
        // Looking up 2 with "duet" returns the duet item parsed from the video object, whose own
        // show_type is 1.
        PrivacySettingsRestrictionItem item = PrivacySettingsRestrictionKt.getTargetRestrictionItem(restriction, 2, "duet");
        assertEquals(1, item.showType);
        // The same name with 0 finds nothing, so the number decides where the lookup searches.
        assertNull(PrivacySettingsRestrictionKt.getTargetRestrictionItem(restriction, 0, "duet"));
        // With 0, content_reuse_permission yields an item of show type 2, although the JSON holds
        // no such key.
        assertEquals(2, PrivacySettingsRestrictionKt.getTargetRestrictionItem(restriction, 0, "content_reuse_permission").showType);
        // The option found for value 0 carries its own show type 2, not the item's 1; a null value
        // finds no option.
        assertEquals(2, PrivacySettingsRestrictionKt.getTargetRestrictionOption(item, 0).showType);
        assertNull(PrivacySettingsRestrictionKt.getTargetRestrictionOption(item, null));
    }

    @Test
    public void restrictionResponseKeepsRawJson() {
        PrivacyRestrictionResponse response = gson.fromJson(
                "{\"status_code\":0,\"privacy_restriction\":{\"account\":{}},\"popup_agreement\":\"x\"}",
                PrivacyRestrictionResponse.class);
        // The nested object comes back as its JSON text, not as a parsed object.
        assertEquals("{\"account\":{}}", response.getPrivacySettingRestriction());
        assertEquals("x", response.getPopupAgreement());
    }

    @Test
    public void ageGateResultParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        new AgeGateActivityResult.Success(2, null, true, "2000-01-01").writeToParcel(parcel, 0);
        // Rewinding to position 0 after writing is required, or createFromParcel would start
        // reading past the written data.
        parcel.setDataPosition(0);
        // The two sides are separate instances, so the assertion relies on Success comparing by
        // value.
        assertEquals(new AgeGateActivityResult.Success(2, null, true, "2000-01-01"),
                AgeGateActivityResult.Success.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        Parcel cancelled = Parcel.obtain();
        AgeGateActivityResult.Cancelled.INSTANCE.writeToParcel(cancelled, 0);
        cancelled.setDataPosition(0);
        // Reading Cancelled back yields the same singleton instance, not a new object.
        assertSame(AgeGateActivityResult.Cancelled.INSTANCE, AgeGateActivityResult.Cancelled.CREATOR.createFromParcel(cancelled));
        cancelled.recycle();
    }
}
