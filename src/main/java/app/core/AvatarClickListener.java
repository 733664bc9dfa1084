/*
 * Opens a full-screen black dialog showing the viewed user's avatar when the avatar is tapped. It
 * reads the user from the fragment's view model and builds a FrameLayout. The frame holds a square
 * image sized from 268 and a close button sized from 44, each converted through LayoutUtils.toDp
 * and DimenConverter.toPx. The dialog is then shown through the Helios hook. Tapping the dark
 * background or the close button dismisses the dialog.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;
import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;
import com.ss.android.ugc.aweme.minilite.profile.model.User;
import com.tiktok.lite.go.R;

public final class AvatarClickListener implements View.OnClickListener {
    public final OtherProfileFragment fragment;

    public AvatarClickListener(OtherProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileEventLogger.logProfileInfoClick("avatar_avatar");
        // Without a loaded user no dialog is built, though the click has already been logged
        // above.
        User user = fragment.getViewModel().userLiveData.getValue();
        if (user == null) {
            return;
        }
        Context context = fragment.requireContext();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(0xFF000000);
        // Taps on the black background around the image dismiss the dialog.
        frame.setOnClickListener(new DialogDismissListener(dialog));

        DraweeViewBase imageView = new DraweeViewBase(context);
        imageView.setImageResource(R.drawable.aao);
        // Giving the image its own click listener makes it consume taps, so tapping the picture
        // does not reach the frame and close the dialog.
        imageView.setOnClickListener(NoOpClickListener.INSTANCE);

        UrlModel avatarLarger = user.avatarLarger;
        // Falls back to the thumbnail when no larger avatar exists; if both are null, null is
        // passed on to the prefetch.
        if (avatarLarger == null) {
            avatarLarger = user.avatarThumb;
        }
        ImageRequestUtils.prefetch(imageView, avatarLarger,
                DimenConverter.toPx(LayoutUtils.toDp(268)), DimenConverter.toPx(LayoutUtils.toDp(268)));

        int imageWidth = DimenConverter.toPx(LayoutUtils.toDp(268));
        int imageHeight = DimenConverter.toPx(LayoutUtils.toDp(268));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageWidth, imageHeight);
        // 49 is Gravity.TOP (48) combined with Gravity.CENTER_HORIZONTAL (1), so the image sits
        // horizontally centered near the top, pushed down by the 152 margin.
        params.gravity = 49;
        params.topMargin = DimenConverter.toPx(LayoutUtils.toDp(152));
        frame.addView(imageView, params);

        ImageView closeButton = new ImageView(context);
        closeButton.setImageResource(R.drawable.aaz);
        closeButton.setOnClickListener(new DismissClickListener(dialog));
        closeButton.setPadding(
                DimenConverter.toPx(LayoutUtils.toDp(10)),
                DimenConverter.toPx(LayoutUtils.toDp(10)),
                DimenConverter.toPx(LayoutUtils.toDp(10)),
                DimenConverter.toPx(LayoutUtils.toDp(10)));

        int closeWidth = DimenConverter.toPx(LayoutUtils.toDp(44));
        int closeHeight = DimenConverter.toPx(LayoutUtils.toDp(44));
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeWidth, closeHeight);
        // With NO_GRAVITY the close button lands in the frame's top-start corner; the 10 padding
        // on each side shrinks the icon inside the 44 box.
        closeParams.gravity = Gravity.NO_GRAVITY;
        frame.addView(closeButton, closeParams);

        // The frame fills the dialog.
        dialog.setContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnShowListener(new DialogWindowInsetsListener(dialog, closeButton));

        // Dialog.show() is routed through the Helios hook, which may intercept it
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = new Object[0];
        ExtraInfo extra = new ExtraInfo(false, "()V",
                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcpuv4Z/JSPdoOIOn+8rurk2LBtGniIHZSmig++/b6SZKeBr9LolIpI8w");
        // If the hook intercepts, show() is skipped and postInvoke gets false; otherwise show()
        // runs first and postInvoke gets true.
        if (hook.preInvoke(300000, "android/app/Dialog", "show", dialog, args, "void", extra).intercept) {
            hook.postInvoke(null, 300000, "android/app/Dialog", "show", dialog, args, extra, false);
            return;
        }
        dialog.show();
        hook.postInvoke(null, 300000, "android/app/Dialog", "show", dialog, args, extra, true);
    }
}
