/*
 * Handles each page change in the profile pager. It logs a change_profile_tab event, except on the
 * first selection, then updates the tabs and the scroll binding for the chosen page.
 */
package app.core;

import androidx.viewpager.widget.ViewPager;
import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class ProfilePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final OtherProfileFragment fragment;

    public ProfilePageChangeListener(OtherProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        OtherProfileFragment profile = this.fragment;

        // isLoading guards the first selection: that call only sets the flag and clears
        // enterMethod without logging. Later calls log the pending enterMethod, or "slide" when
        // none is set, and then clear it.
        if (profile.isLoading) {
            String method = profile.enterMethod;
            if (method == null) method = "slide";
            profile.enterMethod = null;

            String tabName;
            // Page 0 is logged as "output" and every other page as "like".
            if (position == 0) tabName = "output";
            else tabName = "like";

            HashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("enter_from", "others_homepage");
            params.put("enter_method", method);
            params.put("tab_name", tabName);
            AppLogV3Logger.logEvent("change_profile_tab", params);
        } else {
            profile.isLoading = true;
            profile.enterMethod = null;
        }

        this.fragment.updateTabs(position, 4);
        this.fragment.bindScrollView(position);
    }
}
