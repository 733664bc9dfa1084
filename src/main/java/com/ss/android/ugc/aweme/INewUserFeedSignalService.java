/*
 * Contract for sending and clearing a new-user signal and for reporting a single Aweme.
 */
package com.ss.android.ugc.aweme;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

public interface INewUserFeedSignalService {
    void clearNewUserSignal();

    void reportNewUserAweme(Aweme aweme);

    void sendNewUserSignal(String signal);
}
