/*
 * Builds a vertical layout with one plain text line for each recommendation reason of the given
 * video.
 */
package X;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.feed.model.RecReason;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.share.base.model.BaseSharePackage;

/**
 * The full why-this-post page: one line per reason the video was recommended.
 */
public final class ReasonListView extends LinearLayout {
    public final WhyThisPostContainer container;
    public final BaseSharePackage sharePackage;

    public ReasonListView(Context context, WhyThisPostContainer container, Aweme aweme, BaseSharePackage sharePackage) {
        super(context);
        this.container = container;
        this.sharePackage = sharePackage;
        setOrientation(VERTICAL);
        // A null video, reasons struct or reason list leaves the page empty instead of failing;
        // for example, three reasons give three lines.
        if (aweme != null && aweme.recReasonsStruct != null && aweme.recReasonsStruct.reasons != null) {
            // Lines are added in list order, so the first reason sits at the top.
            for (RecReason reason : aweme.recReasonsStruct.reasons) {
                TextView line = new TextView(context);
                line.setText(reason.text);
                addView(line);
            }
        }
    }
}
