/*
 * Chooses the feed key prefix for the other-profile page: the fragment's
 * "other_profile_feed_key_prefix" argument when it is present and non-empty, otherwise the literal
 * "other-profile".
 */
package app.core;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OtherProfileFeedKeyProvider extends Lambda<String> implements Function0<String> {
    public final OtherProfileFragment fragment;

    public OtherProfileFeedKeyProvider(OtherProfileFragment otherProfileFragment) {
        super(0);
        this.fragment = otherProfileFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final String invoke() {
        BaseBundle mArguments = this.fragment.getArguments();
        // Missing arguments, a missing key and an empty value all fall back to the same default;
        // for example, a stored prefix of "" yields "other-profile".
        if (mArguments != null) {
            String string = mArguments.getString("other_profile_feed_key_prefix");
            if (string != null && !TextUtils.isEmpty(string)) {
                return string;
            }
            return "other-profile";
        }
        return "other-profile";
    }
}
