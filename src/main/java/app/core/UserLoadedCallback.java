/*
 * Observes user data for the other-profile fragment: each non-null value is cast to User and bound
 * with false as the second argument, and null values are ignored.
 */
package app.core;

import androidx.lifecycle.Observer;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;
import com.ss.android.ugc.aweme.minilite.profile.model.User;

public final class UserLoadedCallback implements Observer {
    public final OtherProfileFragment fragment;

    public UserLoadedCallback(OtherProfileFragment otherProfileFragment) {
        this.fragment = otherProfileFragment;
    }

    @Override
    public final void onChanged(Object t) {
        User user = (User) t;
        if (user != null) {
            this.fragment.bindUser(user, false);
        }
    }
}
