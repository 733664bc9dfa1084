/*
 * Sheet callback bound at construction to one video and its enter_from; onShow builds an event
 * through AdLogHelper and sends it at once.
 */
package X;

import com.bytedance.tux.sheet.SheetEventListener;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

/** Logs the ad call sheet being shown ("othershow", refer "call_sheet") for the ad it was built for. */
public final class AdSheetEventListener implements SheetEventListener {
    public final Aweme aweme;
    public final String enterFrom;

    public AdSheetEventListener(Aweme aweme, String enterFrom) {
        this.aweme = aweme;
        this.enterFrom = enterFrom;
    }

    @Override
    public void onShow() {
        // enterFrom becomes the event tag; aweme must be non-null, though its raw ad may be null.
        AdLogHelper.createEvent(aweme.awemeRawAd, enterFrom, "othershow").put("refer", "call_sheet").send();
    }
}
