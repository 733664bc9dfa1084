/*
 * Copies the viewed user's username to the clipboard when tapped and confirms with a centered
 * toast. The clipboard write goes through ClipboardSetPrimaryClipFunction using a certificate from
 * CertProviderManagerKt.findCert. Any throw during that write is captured as a Kotlin Result
 * failure instead of propagating.
 */
package app.core;

import kotlin.ResultKt;

import kotlin.Result;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.bpea.basics.CertProviderManagerKt;
import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;
import com.ss.android.ugc.aweme.minilite.profile.model.User;
import com.tiktok.lite.go.R;

import kotlin.Unit;

public final class CopyUsernameClickListener implements View.OnClickListener {
    public final OtherProfileFragment fragment;

    public CopyUsernameClickListener(OtherProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        User user = fragment.getViewModel().userLiveData.getValue();
        if (user == null) {
            return;
        }
        String username;
        // TextUtils.isEmpty covers both null and "", so a uniqueId of "" with shortId "123" copies
        // "123".
        if (TextUtils.isEmpty(user.uniqueId)) {
            username = user.shortId;
        } else {
            username = user.uniqueId;
        }
        // Returns quietly, without logging, when neither id is usable.
        if (username == null || username.length() == 0) {
            return;
        }
        ProfileEventLogger.logProfileInfoClick("user_name");
        Object clipService = fragment.requireContext().getSystemService("clipboard");
        // A null service fails with the same NullPointerException a Kotlin non-null cast would
        // throw.
        if (clipService == null) {
            throw new NullPointerException(
                    "null cannot be cast to non-null type android.content.ClipboardManager");
        }
        ClipboardManager clipboard = (ClipboardManager) clipService;
        Object result;
        try {
            ClipData clip = ClipData.newPlainText("username", username);
            new ClipboardSetPrimaryClipFunction(clipboard, clip).invoke(
                CertProviderManagerKt.findCert(
                        "bpea-lite_profile_copy_username",
                        1509953537));
            result = Unit.INSTANCE;
        } catch (Throwable err) {
            result = ResultKt.createFailure(err);
        }
        // A failed copy ends here silently, so the toast only confirms a write that did not throw.
        if (result instanceof Result.Failure) {
            return;
        }
        Context ctx = fragment.requireContext();
        CenteredToast toast = new CenteredToast(ctx);
        String msg = fragment.getString(R.string.g6o);
        CenteredToast.showMessage(toast, msg);
    }
}
