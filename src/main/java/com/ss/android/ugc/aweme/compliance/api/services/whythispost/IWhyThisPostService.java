package com.ss.android.ugc.aweme.compliance.api.services.whythispost;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.share.base.model.BaseSharePackage;

/**
 * The "why this post" sheet (WhyThisPostService).
 */
public interface IWhyThisPostService {
    /** The full sheet: the reasons this video was recommended. */
    void show(FragmentActivity activity, Aweme aweme, BaseSharePackage sharePackage);

    /** The simple sheet, with no video. */
    void showSimple(FragmentActivity activity);
}
