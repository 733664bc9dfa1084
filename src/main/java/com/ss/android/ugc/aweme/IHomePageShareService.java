/*
 * Contract for home-page sharing: building share dialogs, panels and models, opening and reporting
 * shares, and handling share actions and share JSON. buildShareDialog and showShareSheet take the
 * same four arguments; the first returns an AppCompatDialogFragment and the second returns
 * nothing.
 */
package com.ss.android.ugc.aweme;

import X.ActionHandler;
import X.HostActivity2;
import X.ShareModel;
import X.SharePanel;
import X.ShareParams;
import X.ShareTarget;
import X.FeedPosition;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

import org.json.JSONObject;

public interface IHomePageShareService {
    /**
     * requestCode is an Integer rather than an int, so the type admits null.
     */
    AppCompatDialogFragment buildShareDialog(Activity activity, ShareParams shareParams, Integer requestCode, Bundle bundle);

    SharePanel buildSharePanel(Bundle bundle, Aweme aweme, String enterFrom);

    ShareModel buildShareModel(String channel, String enterFrom, Aweme aweme, Bundle bundle);

    void openShareLink(ShareTarget shareTarget, FeedPosition feedPosition);

    String flattenShareJson(int type, String channel, String enterFrom, String extra);

    void reportShare(Aweme aweme, JSONObject params);

    boolean canShareFrom(HostActivity2 activity, String enterFrom);

    void handleShareAction(ShareModel shareModel, ActionHandler actionHandler);

    boolean isShareEnabled();

    void shareAwemeFromH5(Context context, Aweme aweme);

    List<ShareModel> getShareModels();

    void handleShareJson(JSONObject json);

    void showShareSheet(Activity activity, ShareParams shareParams, Integer requestCode, Bundle bundle);
}
