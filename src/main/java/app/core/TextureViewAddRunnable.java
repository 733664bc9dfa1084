/*
 * Runnable that adds the holder's TextureView to a FrameLayout with the stored params after
 * ViewUtils.prepare, then notifies the holder through onTextureViewAdded.
 */
package app.core;

import android.view.TextureView;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.simkit.impl.player.TextureViewHolder;

public final class TextureViewAddRunnable implements Runnable {
    public final FrameLayout container;
    public final FrameLayout.LayoutParams layoutParams;
    public final TextureViewHolder textureViewHolder;

    public TextureViewAddRunnable(TextureViewHolder textureViewHolder, FrameLayout frameLayout, FrameLayout.LayoutParams layoutParams) {
        this.textureViewHolder = textureViewHolder;
        this.container = frameLayout;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void run() {
        TextureView textureView = this.textureViewHolder.getTextureView();
        // A null TextureView skips both the add and the notification, so onTextureViewAdded
        // follows only a real addView.
        if (textureView != null) {
            ViewUtils.prepare(textureView);
            this.container.addView(textureView, this.layoutParams);
            this.textureViewHolder.onTextureViewAdded();
        }
    }
}
