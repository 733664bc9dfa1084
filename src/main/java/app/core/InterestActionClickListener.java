/*
 * onClick makes one static call, InterestGuideReporter.reportExit("confirm"), and does the same
 * whichever view was clicked.
 */
package app.core;

import android.view.View;

/**
 * The interest guide's confirm button (R.id.dn0): reports the guide's exit as "confirm" with the
 * interests selected.
 */
public final class InterestActionClickListener implements View.OnClickListener {
    public final InterestGuidanceViewHolder holder;

    public InterestActionClickListener(InterestGuidanceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        InterestGuideReporter.reportExit("confirm");
    }
}
