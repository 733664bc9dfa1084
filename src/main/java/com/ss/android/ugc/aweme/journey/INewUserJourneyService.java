/*
 * Declares read-only queries on the new-user journey; NewUserJourneyService answers them from
 * fields and empties the pending list when it is read.
 */
package com.ss.android.ugc.aweme.journey;

import X.JourneyStep;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

public interface INewUserJourneyService {
    boolean isJourneyActive();

    boolean isGuideShowing();

    boolean isStepEnabled(JourneyStep step);

    List<Aweme> getPendingAwemes();
}
