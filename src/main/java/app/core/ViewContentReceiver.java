/*
 * Turns content committed through an input method into a ContentInfo and offers it to the view
 * through ViewContentCompat.performReceiveContent. On API 25 or later with bit 0 of the flags set,
 * permission is requested first and the platform info object is added to the extras. The content
 * URI and description form a ClipData, and the link URI and extras are set on the builder.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import compat.ViewContentCompat;

public final class ViewContentReceiver implements CommitCallback {
    public final View view;

    public ViewContentReceiver(View view2) {
        this.view = view2;
    }

    @Override
    public final boolean onCommitContent(ContentInfoHolder contentInfoHolder, int i, Bundle bundle) {
        View view2 = this.view;
        // Bit 0 of i selects the permission request; below API 25 the flag is ignored.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                contentInfoHolder.impl.requestPermission();
            } catch (Exception unused) {
                // A failed permission request rejects the commit without touching the view.
                return false;
            }
            Parcelable parcelable = (Parcelable) contentInfoHolder.impl.getInfo();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // Copying the caller's bundle keeps the added key out of it.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ClipDescription description = contentInfoHolder.impl.getDescription();
        Uri contentUri = contentInfoHolder.impl.getContentUri();
        ClipData clipData = new ClipData(description, new ClipData.Item(contentUri));
        ContentInfoBuilder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            // Both builders get the same source value 2; only the builder class depends on the API
            // level.
            builder = new ContentInfoBuilderWrapper(clipData, 2);
        } else {
            builder = new LegacyContentInfoBuilder(clipData, 2);
        }
        builder.setLinkUri(contentInfoHolder.impl.getLinkUri());
        builder.setExtras(bundle);
        // Returns true only when performReceiveContent returns null.
        if (ViewContentCompat.performReceiveContent(view2, builder.build()) == null) {
            return true;
        }
        return false;
    }
}
