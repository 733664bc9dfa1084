/*
 * Supplies the IWhyThisPostService implementation and opens the why-this-post bottom sheet.
 * getInstance prefers a service from ServiceRegistry and otherwise lazily creates one shared
 * instance held in ServiceRegistry.whyThisPostService. show and showSimple each build a
 * ContainerFragment, in full or simple mode, and pass it to showSheet, which wraps it in a
 * TuxSheet. isNewUserEligible combines the current user's register time with the launch service's
 * getVvCount and is read by ContainerFragment when it sizes its layout.
 */
package com.ss.android.ugc.aweme.compliance.business.whythispost;

import X.ServiceRegistry;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.tux.sheet.sheet.TuxSheet;
import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.compliance.api.services.launch.PNSLaunchService;
import com.ss.android.ugc.aweme.compliance.api.services.whythispost.IWhyThisPostService;
import com.ss.android.ugc.aweme.compliance.business.whythispost.ui.ContainerFragment;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.profile.model.User;
import com.ss.android.ugc.aweme.share.base.model.BaseSharePackage;

public final class WhyThisPostService implements IWhyThisPostService {
    public static IWhyThisPostService getInstance() {
        IWhyThisPostService iWhyThisPostService = (IWhyThisPostService) ServiceRegistry.getService(IWhyThisPostService.class, false);
        if (iWhyThisPostService != null) {
            return iWhyThisPostService;
        }
        // The fallback instance is created under a lock on IWhyThisPostService.class, and the null
        // check is repeated inside so that concurrent first calls build only one.
        if (ServiceRegistry.whyThisPostService == null) {
            synchronized (IWhyThisPostService.class) {
                if (ServiceRegistry.whyThisPostService == null) {
                    ServiceRegistry.whyThisPostService = new WhyThisPostService();
                }
            }
        }
        return ServiceRegistry.whyThisPostService;
    }

    /**
     * The fragment becomes the sheet content with no title view, and the sheet is shown through
     * the activity's support fragment manager under the tag WhyThisPost.
     */
    public static void showSheet(FragmentActivity activity, ContainerFragment fragment) {
        TuxSheet sheet = new TuxSheet();
        sheet.contentFragment = fragment;
        sheet.LILZ = 1;
        sheet.LILJIZ = false;
        sheet.titleView = null;
        sheet.LILLLZ = true;
        sheet.LILZZLLZ = false;
        sheet.LIZ = false;
        sheet.showSheet(activity.getSupportFragmentManager(), "WhyThisPost", false);
    }

    @Override
    public final void show(FragmentActivity activity, Aweme aweme, BaseSharePackage baseSharePackage) {
        // Mask 4 forces simpleMode to its default false, so aweme and the share package are kept
        // and the full view can be chosen.
        showSheet(activity, new ContainerFragment(aweme, baseSharePackage, false, 4));
    }

    @Override
    public final void showSimple(FragmentActivity activity) {
        // Mask 3 drops aweme and the share package to null, while the true simple flag is kept.
        showSheet(activity, new ContainerFragment(null, null, true, 3));
    }

    // True for users registered less than a week ago, unless the launch service reports a value of 100 or more.
    public static boolean isNewUserEligible() {
        User currentUser = ServiceRegistry.getService(IAccountService.class, false).getCurrentUser();
        if (currentUser == null) {
            return false;
        }
        long registerTime = currentUser.registerTime;
        if (registerTime <= 0) {
            return false;
        }
        // Register time is compared in seconds, and 604800 is seven days, so a user registered
        // 86400 seconds ago passes this check.
        if (System.currentTimeMillis() / 1000 - registerTime >= 604800) {
            return false;
        }
        PNSLaunchService pNSLaunchService = (PNSLaunchService) ServiceRegistry.getService(PNSLaunchService.class, false, 14);
        // When no launch service is registered, a recent user counts as eligible.
        if (pNSLaunchService == null) {
            return true;
        }
        if (pNSLaunchService.getVvCount() < 100) {
            return true;
        }
        return false;
    }
}
