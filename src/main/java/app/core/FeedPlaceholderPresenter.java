/*
 * Puts placeholder items into the feed at the start of a fresh pull, and retries loading when the
 * feed holds only placeholders. A landing page placeholder of type 4 goes to position 0 while
 * ConsentDialog says consent is due. An interest placeholder of type 3 is inserted once. Both
 * placeholders are cached in static fields, so they are shared across instances and reused between
 * pulls.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class FeedPlaceholderPresenter extends FeedController {
    /**
     * The types onPause counts as placeholders; a feed made only of these triggers a retry.
     */
    public static final Set<Integer> placeholderTypes = SetsKt.setOf(4, 3, 5);

    @Override // app.core.FeedController
    public final boolean shouldPreload() {
        return ConsentDialog.shouldShowConsent();
    }

    /**
     * The page runtime is built from the same host and config before being handed to
     * FeedController.
     */
    public FeedPlaceholderPresenter(FragmentHostAdapter host, FeedPageConfig config) {
        super(host, FeedPageRuntimeFactory.INSTANCE.create(host, config));
    }

    @Override // app.core.FeedController
    public final void onPause() {
        // An empty feed returns early, so an empty list never triggers the retry.
        List<Aweme> items = getPageConfig().getDataSource().getAwemeList();
        if (items.isEmpty()) {
            return;
        }
        // Retry loading only when the feed holds nothing but placeholder items
        if (!items.isEmpty()) {
            for (Aweme aweme : items) {
                if (!placeholderTypes.contains(aweme.awemeType)) {
                    return;
                }
            }
        }
        String logMessage = "FYP onNetworkAvailable: only NUJ placeholders (size=" + items.size() + "), retry loadMore";
        pull(new FeedRequest(false, 2, 0, null, 118), false, null);
    }

    @Override // app.core.FeedController
    public final void onPullStart(FeedRequest request) {
        // Only pulls of type 0 insert placeholders; every other pull type leaves the list
        // untouched.
        if (request.pullType != 0) {
            return;
        }
        boolean shouldShow = ConsentDialog.shouldShowConsent();
        // With consent due, the interest placeholder goes to index 1 behind the landing item and
        // does not auto-scroll; otherwise it goes to index 0 and auto-scrolls.
        int targetIndex = shouldShow ? 1 : 0;
        if (shouldShow) {
            // The consent state is read again before the landing page placeholder is prepared
            if (!ConsentDialog.shouldShowConsent()) {
                // If the consent state changed between the two reads, the cached landing
                // placeholder is dropped.
                PlaceholderCleaner.pendingAweme = null;
            } else {
                // Created once and cached, so repeated pulls reuse the same instance and aid.
                if (PlaceholderCleaner.pendingAweme == null) {
                    Aweme placeholder = new Aweme();
                    placeholder.aid = "mini_lite_landing_page_placeholder_aid";
                    placeholder.awemeType = 4;
                    PlaceholderCleaner.pendingAweme = placeholder;
                }
                Aweme landingPlaceholder = PlaceholderCleaner.pendingAweme;
                if (landingPlaceholder != null) {
                    List<Aweme> items = getPageConfig().getDataSource().getAwemeList();
                    boolean hasLandingPage = false;
                    // Any existing type 4 item blocks a second landing insert from this path.
                    for (Aweme item : items) {
                        if (item.awemeType == 4) {
                            hasLandingPage = true;
                            break;
                        }
                    }
                    if (!hasLandingPage) {
                        // The swipe gate flags are reset only when a new landing item is actually
                        // inserted.
                        NujSwipeGate.swipeUnlocked = false;
                        NujSwipeGate.pendingUnlock = false;
                        String logMessage = "FYP OPEN: enqueue landing page placeholder insert at pos=0 aid=" + landingPlaceholder.aid;
                        // The impression meta uses the placeholder aid, or an empty string if it
                        // is null, together with the pull's start time.
                        getPageConfig().getDataSource().updateItem(0, landingPlaceholder, ImpressionTracker.buildMeta(getPageConfig().getMetaFactory(), landingPlaceholder.aid == null ? "" : landingPlaceholder.aid, request.startTime), true);
                    }
                }
            }
        }
        // Setting enabled first keeps later pulls from inserting the interest placeholder again; a
        // true has_shown flag in keva skips it entirely.
        if (!InterestGuideReporter.enabled && !InterestGuideReporter.keva.getBoolean("has_shown", false)) {
            InterestGuideReporter.enabled = true;
            if (InterestGuideReporter.currentAweme == null) {
                Aweme placeholder = new Aweme();
                placeholder.aid = "ultra_lite_interest_guidance_fake_aid";
                placeholder.awemeType = 3;
                InterestGuideReporter.currentAweme = placeholder;
            }
            Aweme interestPlaceholder = InterestGuideReporter.currentAweme;
            if (interestPlaceholder != null) {
                boolean autoScroll = !shouldShow;
                String logMessage = "FYP OPEN: enqueue interest placeholder targetIndex=" + targetIndex + " aid=" + interestPlaceholder.aid
                        + " autoScroll=" + autoScroll;
                getPageConfig().getDataSource().updateItem(targetIndex, interestPlaceholder, ImpressionTracker.buildMeta(getPageConfig().getMetaFactory(), interestPlaceholder.aid != null ? interestPlaceholder.aid : "", request.startTime), autoScroll);
                ImpressionTracker.buildMeta(getPageConfig().getMetaFactory(), "mini_lite_skeleton_placeholder_aid", request.startTime);
            }
        }
    }
}
