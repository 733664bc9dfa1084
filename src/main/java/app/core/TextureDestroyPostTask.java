/*
 * Posted to the view after inline texture destruction; when run, it calls release on the
 * listener's holder.
 */
package app.core;

public final class TextureDestroyPostTask implements Runnable {
    public final TextureViewListener listener;

    public TextureDestroyPostTask(TextureViewListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.holder.release();
    }
}
