/*
 * Runs as a no-argument Kotlin function: it stores the call count, logs a "click_call" event,
 * opens the dial screen and returns Unit.
 */
package X;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The call row of an ad's call sheet: counts one more call of the number (count is the number's
 * count when the sheet was built, null for none), logs the click and opens the dialer with it.
 */
public final class PhoneCallClickListener implements Function0<Unit> {
    public final String phoneNumber;
    public final Context context;
    public final Integer count;
    public final String enterFrom;
    public final Aweme aweme;

    public PhoneCallClickListener(String phoneNumber, Context context, Integer count, String enterFrom, Aweme aweme) {
        this.phoneNumber = phoneNumber;
        this.context = context;
        this.count = count;
        this.enterFrom = enterFrom;
        this.aweme = aweme;
    }

    @Override
    public Unit invoke() {
        // The value comes from count as captured when the listener was made, not from the map's
        // current entry: null gives 1, and 3 gives 4.
        PhoneNumberCounter.counts.put(phoneNumber, count == null ? 1 : count + 1);
        // The event adds "refer" = "call_sheet"; a null aweme makes this line throw
        // NullPointerException.
        AdLogHelper.createEvent(aweme.awemeRawAd, enterFrom, "click_call").put("refer", "call_sheet").send();
        // ACTION_DIAL only fills in the number on the dial screen; it places no call and needs no
        // call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (ContextHelper.findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
