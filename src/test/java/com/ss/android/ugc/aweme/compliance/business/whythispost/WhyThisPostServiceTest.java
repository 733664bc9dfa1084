/*
 * Shows the why-this-post sheet for a video with two recommendation reasons, then walks the
 * fragment tree: the TuxSheet tagged WhyThisPost holds a ContainerFragment whose flipper's first
 * child is a ReasonListView with one TextView per reason, in list order. Closing the container
 * removes the sheet.
 */
package com.ss.android.ugc.aweme.compliance.business.whythispost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import X.ReasonListView;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.tux.sheet.sheet.TuxSheet;
import com.ss.android.ugc.aweme.compliance.business.whythispost.ui.ContainerFragment;
import com.ss.android.ugc.aweme.feed.model.RecReason;
import com.ss.android.ugc.aweme.feed.model.RecReasonsStruct;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WhyThisPostServiceTest {
    @Test
    public void theSheetListsTheVideosReasonsAndCloseDismissesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecReason first = new RecReason();
        first.text = "You follow this creator";
        RecReason second = new RecReason();
        second.text = "Popular in your region";
        Aweme aweme = new Aweme();
        aweme.recReasonsStruct = new RecReasonsStruct();
        aweme.recReasonsStruct.reasons = Arrays.asList(first, second);

        WhyThisPostService.getInstance().show(activity, aweme, null);
        // Idling the main looper lets the sheet's fragment work finish before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();

        TuxSheet sheet = (TuxSheet) activity.getSupportFragmentManager().findFragmentByTag("WhyThisPost");
        ContainerFragment container = (ContainerFragment) sheet.contentFragment;
        ViewFlipper flipper = container.flipper;
        // Child 0 of the flipper is the reason list page.
        ReasonListView list = (ReasonListView) flipper.getChildAt(0);
        assertEquals(2, list.getChildCount());
        // Row order follows the reasons list, so the first reason is at child 0.
        assertEquals("You follow this creator", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Popular in your region", ((TextView) list.getChildAt(1)).getText().toString());

        // close is called on the container, not the sheet; after idling, no fragment with the tag
        // remains, so close dismisses the whole sheet.
        container.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WhyThisPost"));
    }
}
