/*
 * Ties the holder to the view's window attachment. Attaching changes nothing. Detaching calls
 * release on the holder right away on the calling thread, whatever the dispatch flag says, and
 * apart from the texture-destroy path, which also releases the holder.
 */
package app.core;

import android.view.View;

import com.ss.android.ugc.aweme.simkit.impl.player.TextureViewHolder;

import java.util.Objects;

/**
 * 监听 TextureView 的 attach/detach，在 detach 时释放 holder
 */
public final class TextureViewAttachListener implements View.OnAttachStateChangeListener {
    public final TextureViewHolder holder;

    public TextureViewAttachListener(TextureViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        Objects.toString(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        Objects.toString(view);
        holder.release();
    }
}
