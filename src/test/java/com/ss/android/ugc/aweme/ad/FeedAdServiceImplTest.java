/*
 * Checks the action sheet that the feed ad service builds for an ad carrying a phone number. The
 * sheet is titled, its first row dials the number, and each call is counted in the static
 * PhoneNumberCounter. Once a number has eight recorded calls, buildAdSheet returns null and shows
 * a toast instead. The counter map is static, so the @After method clears it.
 */
package com.ss.android.ugc.aweme.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import X.PhoneNumberCounter;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.tux.sheet.actionsheet.TuxActionSheet;
import com.ss.android.ugc.aweme.ad.feed.IFeedAdService;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.tiktok.lite.go.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedAdServiceImplTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Builds the smallest ad the service needs here: flagged as an ad, with a raw ad holding only
     * the phone number.
     */
    private static Aweme adWithPhone(String phone) {
        Aweme aweme = new Aweme();
        aweme.isAd = true;
        aweme.awemeRawAd = new AwemeRawAd();
        aweme.awemeRawAd.phoneNumber = phone;
        return aweme;
    }

    @After
    public void clearCounts() {
        PhoneNumberCounter.counts.clear();
    }

    @Test
    public void anAdWithAPhoneNumberGetsACallSheetThatDialsAndCounts() {
        IFeedAdService service = FeedAdServiceImpl.getInstance();
        TuxActionSheet sheet = service.buildAdSheet(activity, adWithPhone("5550100"), "homepage_hot");
        sheet.show(activity.getSupportFragmentManager(), "ad", false);
        // Showing the sheet only queues a fragment transaction; executing it and idling the looper
        // create its view before the lookups.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        assertEquals("Contact the advertiser", ((TextView) sheet.getView().findViewById(R.id.aii)).getText().toString());
        ViewGroup rows = sheet.getView().findViewById(R.id.aih);
        rows.getChildAt(0).performClick();

        // The click starts a dial intent rather than a call, so Robolectric records it as the next
        // started activity, with the number under the tel: scheme as its data.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
        // One click leaves a count of 1 for that number.
        assertEquals(Integer.valueOf(1), PhoneNumberCounter.counts.get("5550100"));
    }

    @Test
    public void aNumberCalledEightTimesGetsNoSheetButAToast() {
        // Seeding a count of 8 puts the number at the limit without making eight calls first.
        PhoneNumberCounter.counts.put("5550100", 8);
        assertNull(FeedAdServiceImpl.getInstance().buildAdSheet(activity, adWithPhone("5550100"), "homepage_hot"));
        assertEquals(activity.getString(R.string.ak_), ShadowToast.getTextOfLatestToast());
    }
}
